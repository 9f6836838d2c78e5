/*
 * Provides one lazily created StatsStore. Its store method takes a map, two Integers and a long
 * and keeps none of them, so there is nothing to read back.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class StatsStore {
    private static StatsStore instance;

    public static StatsStore getInstance() {
        if (instance == null) {
            instance = new StatsStore();
        }
        return instance;
    }

    public void store(Map<String, String> first, Integer second, Integer third, long fourth) {
    }
}
