/*
 * Callers reach record only through getInstance, which fills the static field on its first call
 * and hands back that same object on every later call.
 */
package com.sdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class CopyStats {
    private static CopyStats instance;

    public static CopyStats getInstance() {
        if (instance == null) {
            instance = new CopyStats();
        }
        return instance;
    }

    public void record() {
    }
}
