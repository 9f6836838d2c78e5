/*
 * getInstance returns one instance created on the first call. fill takes an Integer and a list of
 * strings and returns without using them.
 */
package com.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ConfigStats {
    private static ConfigStats instance;

    public static ConfigStats getInstance() {
        if (instance == null) {
            instance = new ConfigStats();
        }
        return instance;
    }

    public void fill(Integer first, ArrayList<String> second) {
    }
}
