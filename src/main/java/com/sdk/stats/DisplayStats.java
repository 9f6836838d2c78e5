/*
 * Callers reach measure only through getInstance, which fills the static field on its first call
 * and returns that object afterwards.
 */
package com.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class DisplayStats {
    private static DisplayStats instance;

    public static DisplayStats getInstance() {
        if (instance == null) {
            instance = new DisplayStats();
        }
        return instance;
    }

    /**
     * The body is empty, so any numbers and any list, null included, pass through with no effect.
     */
    public void measure(double first, float second, ArrayList<String> third) {
    }
}
