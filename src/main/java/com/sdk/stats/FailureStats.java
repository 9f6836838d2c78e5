/*
 * Callers reach record only through getInstance, which fills the static field on its first call
 * and hands back that same object on every later call.
 */
package com.sdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class FailureStats {
    private static FailureStats instance;

    public static FailureStats getInstance() {
        if (instance == null) {
            instance = new FailureStats();
        }
        return instance;
    }

    public void record() {
    }
}
