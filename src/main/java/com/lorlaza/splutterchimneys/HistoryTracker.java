/*
 * Supplies one lazily created HistoryTracker. Its trackResult method takes a map of objects and
 * two strings and ignores them, so no result is kept anywhere.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class HistoryTracker {
    private static HistoryTracker instance;

    public static HistoryTracker getInstance() {
        if (instance == null) {
            instance = new HistoryTracker();
        }
        return instance;
    }

    public void trackResult(Map<Object, Object> first, String second, String third) {
    }
}
