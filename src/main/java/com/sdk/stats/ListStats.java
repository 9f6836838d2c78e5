/*
 * Callers reach add only through getInstance, which fills the static field on its first call and
 * returns that object afterwards.
 */
package com.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ListStats {
    private static ListStats instance;

    public static ListStats getInstance() {
        if (instance == null) {
            instance = new ListStats();
        }
        return instance;
    }

    /**
     * Neither the list nor the count is read, so null is accepted.
     */
    public void add(ArrayList<String> first, long second) {
    }
}
