/*
 * Supplies one shared StatsCollector. Its collect method drops the map it is given, and clear has
 * nothing to empty, so the two can be called in any order.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class StatsCollector {
    private static StatsCollector instance;

    public static StatsCollector getInstance() {
        if (instance == null) {
            instance = new StatsCollector();
        }
        return instance;
    }

    public void clear() {
    }

    public void collect(Map<String, String> value) {
    }
}
