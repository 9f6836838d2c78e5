/*
 * Hands out one shared SyncStatusTracker. Its markSynced method and its record method, which takes
 * two longs, have empty bodies, so no status is stored.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class SyncStatusTracker {
    private static SyncStatusTracker instance;

    public static SyncStatusTracker getInstance() {
        if (instance == null) {
            instance = new SyncStatusTracker();
        }
        return instance;
    }

    public void markSynced() {
    }

    public void record(long first, long second) {
    }
}
