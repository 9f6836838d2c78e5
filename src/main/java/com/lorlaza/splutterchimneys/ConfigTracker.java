/*
 * Holds one ConfigTracker, created on the first getInstance call; its flush and record methods
 * have empty bodies and keep nothing.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ConfigTracker {
    /**
     * Null until first looked up.
     */
    private static ConfigTracker instance;

    public static ConfigTracker getInstance() {
        if (instance == null) {
            instance = new ConfigTracker();
        }
        return instance;
    }

    public void flush() {
    }

    public void record(String first, Integer second) {
    }
}
