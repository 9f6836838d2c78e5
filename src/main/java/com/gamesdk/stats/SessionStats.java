/*
 * getInstance creates the single SessionStats on first use; begin ignores its value and reset does
 * nothing.
 */
package com.gamesdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class SessionStats {
    private static SessionStats instance;

    public static SessionStats getInstance() {
        if (instance == null) {
            instance = new SessionStats();
        }
        return instance;
    }

    public void begin(int value) {
    }

    public void reset() {
    }
}
