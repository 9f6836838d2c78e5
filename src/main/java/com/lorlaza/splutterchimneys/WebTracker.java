/*
 * Returns one shared WebTracker, created on the first getInstance call. The three record overloads
 * are chosen by argument types at compile time, and all have empty bodies, so nothing is sent or
 * stored.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class WebTracker {
    private static WebTracker instance;

    public static WebTracker getInstance() {
        if (instance == null) {
            instance = new WebTracker();
        }
        return instance;
    }

    public void record(long value) {
    }

    public void record(int first, double second, long third) {
    }

    public void record(Integer first, Map<String, String> second, String third, int fourth) {
    }
}
