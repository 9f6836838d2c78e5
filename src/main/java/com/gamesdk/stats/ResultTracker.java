/*
 * getInstance builds one ResultTracker on first call and returns it afterwards; trackResult has an
 * empty body.
 */
package com.gamesdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ResultTracker {
    private static ResultTracker instance;

    public static ResultTracker getInstance() {
        if (instance == null) {
            instance = new ResultTracker();
        }
        return instance;
    }

    public void trackResult() {
    }
}
