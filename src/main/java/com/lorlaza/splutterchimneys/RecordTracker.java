/*
 * Provides one shared RecordTracker. Its recordList method returns without reading its list, so
 * null or empty lists are accepted and no entries are kept.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class RecordTracker {
    private static RecordTracker instance;

    public static RecordTracker getInstance() {
        if (instance == null) {
            instance = new RecordTracker();
        }
        return instance;
    }

    public void recordList(ArrayList<String> value) {
    }
}
