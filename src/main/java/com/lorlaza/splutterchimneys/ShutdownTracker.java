/*
 * Keeps a single ShutdownTracker behind getInstance(). Its record method accepts a string map and
 * a string list and ignores both, so nothing remains after the call.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ShutdownTracker {
    private static ShutdownTracker instance;

    public static ShutdownTracker getInstance() {
        if (instance == null) {
            instance = new ShutdownTracker();
        }
        return instance;
    }

    public void record(Map<String, String> first, ArrayList<String> second) {
    }
}
