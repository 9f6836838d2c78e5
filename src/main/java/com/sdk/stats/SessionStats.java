/*
 * Callers reach record and update only through getInstance, which fills the static field on its
 * first call and returns that object afterwards.
 */
package com.sdk.stats;

import java.util.ArrayList;
import java.util.Map;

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

    /**
     * The boxed Integer, list and map are never read, so null for any of them is accepted.
     */
    public void record(Integer first, ArrayList<String> second, Map<String, String> third) {
    }

    /**
     * All four values are ignored; a null Integer is never unboxed.
     */
    public void update(Integer first, float second, Integer third, double fourth) {
    }
}
