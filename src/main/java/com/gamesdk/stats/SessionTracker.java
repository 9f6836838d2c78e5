/*
 * getInstance creates the single SessionTracker on first use; record ignores all four of its
 * arguments.
 */
package com.gamesdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class SessionTracker {
    private static SessionTracker instance;

    public static SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public void record(int first, float second, int third, double fourth) {
    }
}
