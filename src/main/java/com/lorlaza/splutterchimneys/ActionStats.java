/*
 * getInstance creates the single ActionStats on first use. All of its methods are empty, so
 * logAction and report, though they share one parameter list, behave the same: they do nothing.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ActionStats {
    private static ActionStats instance;

    public static ActionStats getInstance() {
        if (instance == null) {
            instance = new ActionStats();
        }
        return instance;
    }

    public void logAction(String first, float second, int third, int fourth) {
    }

    public void record(long value) {
    }

    public void record(float first, String second) {
    }

    public void record(float first, double second, ArrayList<String> third) {
    }

    public void report(String first, float second, int third, int fourth) {
    }
}
