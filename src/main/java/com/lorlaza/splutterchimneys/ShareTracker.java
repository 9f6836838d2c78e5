/*
 * Hands out one lazily built ShareTracker. Its record method takes a string, two Integers and a
 * map and returns without using them.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ShareTracker {
    private static ShareTracker instance;

    public static ShareTracker getInstance() {
        if (instance == null) {
            instance = new ShareTracker();
        }
        return instance;
    }

    public void record(String first, Integer second, Map<String, String> third, Integer fourth) {
    }
}
