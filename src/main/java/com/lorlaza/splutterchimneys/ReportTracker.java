/*
 * Keeps one shared ReportTracker behind getInstance(). The no-argument record and the two
 * four-argument overloads, which take maps, lists and numbers, all return at once. Refresh touches
 * no state.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ReportTracker {
    private static ReportTracker instance;

    public static ReportTracker getInstance() {
        if (instance == null) {
            instance = new ReportTracker();
        }
        return instance;
    }

    public void record() {
    }

    public void record(Map<String, String> first, int second, int third, double fourth) {
    }

    public void record(double first, ArrayList<String> second, Integer third, float fourth) {
    }

    public void refresh() {
    }
}
