/*
 * Exposes one shared MetricsCache through getInstance(). Put and putAll have empty bodies, so
 * nothing is cached, and the class offers no way to read values back.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class MetricsCache {
    private static MetricsCache instance;

    public static MetricsCache getInstance() {
        if (instance == null) {
            instance = new MetricsCache();
        }
        return instance;
    }

    public void put(Integer value) {
    }

    public void putAll(float first, Map<String, String> second, double third, Map<String, String> fourth) {
    }
}
