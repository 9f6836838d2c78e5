/*
 * Provides one shared ExposureTracker through getInstance(). The instance methods take doubles, a
 * string or a list and discard them at once, because every body is empty. Passing null for an
 * object argument raises nothing.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ExposureTracker {
    private static ExposureTracker instance;

    public static ExposureTracker getInstance() {
        if (instance == null) {
            instance = new ExposureTracker();
        }
        return instance;
    }

    public void record(double first, double second, String third) {
    }

    public void track(int first, ArrayList<String> second) {
    }

    public void track(double first, double second, String third) {
    }

    public void trackExposure(double first, double second, String third) {
    }
}
