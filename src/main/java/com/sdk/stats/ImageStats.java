/*
 * Callers reach update only through getInstance, which fills the static field on its first call
 * and returns that object afterwards.
 */
package com.sdk.stats;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ImageStats {
    private static ImageStats instance;

    public static ImageStats getInstance() {
        if (instance == null) {
            instance = new ImageStats();
        }
        return instance;
    }

    /**
     * Both numbers are ignored, so no value is out of range.
     */
    public void update(int first, double second) {
    }
}
