/*
 * Provides a single MapTracker through getInstance(). Its track method takes a double, a string
 * map, a long and a float and returns without using any of them.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class MapTracker {
    private static MapTracker instance;

    public static MapTracker getInstance() {
        if (instance == null) {
            instance = new MapTracker();
        }
        return instance;
    }

    public void track(double first, Map<String, String> second, long third, float fourth) {
    }
}
