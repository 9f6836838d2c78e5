/*
 * Gives callers one shared EventStatsB from getInstance(). Every instance method returns at once
 * without touching any state, so calling them in any order, or repeatedly, has no effect.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventStatsB {
    private static EventStatsB instance;

    /**
     * Builds the instance only while the field is still null, so every later call returns the same
     * reference.
     */
    public static EventStatsB getInstance() {
        if (instance == null) {
            instance = new EventStatsB();
        }
        return instance;
    }

    public void flush() {
    }

    public void logBatch(ArrayList<String> first, int second, int third, String fourth) {
    }

    public void logEvent(String first, ArrayList<String> second, long third, double fourth) {
    }

    public void record(double value) {
    }

    public void refresh() {
    }

    public void reset() {
    }
}
