/*
 * Callers reach record and reset only through getInstance, which fills the static field on its
 * first call and returns that object afterwards.
 */
package com.sdk.stats;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ViewStats {
    private static ViewStats instance;

    public static ViewStats getInstance() {
        if (instance == null) {
            instance = new ViewStats();
        }
        return instance;
    }

    public void record(long first, Map<String, String> second) {
    }

    /**
     * The class keeps no per-instance state, so there is nothing for reset to clear.
     */
    public void reset() {
    }
}
