/*
 * Callers reach apply only through getInstance, which fills the static field on its first call and
 * returns that object afterwards.
 */
package com.sdk.stats;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class LayoutStats {
    private static LayoutStats instance;

    public static LayoutStats getInstance() {
        if (instance == null) {
            instance = new LayoutStats();
        }
        return instance;
    }

    /**
     * The map is never read, so a null or empty map is accepted.
     */
    public void apply(Map<String, String> value) {
    }
}
