/*
 * Supplies one lazily built TapCounter. Its count method ignores its float, so no running total is
 * kept.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class TapCounter {
    private static TapCounter instance;

    public static TapCounter getInstance() {
        if (instance == null) {
            instance = new TapCounter();
        }
        return instance;
    }

    public void count(float value) {
    }
}
