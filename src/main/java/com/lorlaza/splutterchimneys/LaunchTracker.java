/*
 * Returns a single LaunchTracker created on first use. Flush and both record overloads do nothing,
 * so an int or map passed in leaves no trace.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class LaunchTracker {
    private static LaunchTracker instance;

    public static LaunchTracker getInstance() {
        if (instance == null) {
            instance = new LaunchTracker();
        }
        return instance;
    }

    public void flush() {
    }

    public void record(int value) {
    }

    public void record(Map<String, String> first, Integer second, int third, Integer fourth) {
    }
}
