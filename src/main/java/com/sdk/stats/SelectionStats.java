/*
 * Callers reach onSelect only through getInstance, which fills the static field on its first call
 * and hands back that same object afterwards.
 */
package com.sdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class SelectionStats {
    private static SelectionStats instance;

    public static SelectionStats getInstance() {
        if (instance == null) {
            instance = new SelectionStats();
        }
        return instance;
    }

    public void onSelect() {
    }
}
