/*
 * Holds one EventCache, created on the first getInstance call; its record method has an empty
 * body, so nothing is cached.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventCache {
    private static EventCache instance;

    public static EventCache getInstance() {
        if (instance == null) {
            instance = new EventCache();
        }
        return instance;
    }

    public void record(long value) {
    }
}
