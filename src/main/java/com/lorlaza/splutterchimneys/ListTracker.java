/*
 * Hands out one shared ListTracker. Its trackList method neither reads nor keeps the list it
 * receives, so an empty list and a null list are treated the same.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ListTracker {
    private static ListTracker instance;

    public static ListTracker getInstance() {
        if (instance == null) {
            instance = new ListTracker();
        }
        return instance;
    }

    public void trackList(ArrayList<String> value) {
    }
}
