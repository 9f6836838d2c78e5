/*
 * Returns one lazily built MetricRecorder. Its record method drops both doubles it receives, so
 * repeated calls accumulate nothing.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class MetricRecorder {
    private static MetricRecorder instance;

    public static MetricRecorder getInstance() {
        if (instance == null) {
            instance = new MetricRecorder();
        }
        return instance;
    }

    public void record(double first, double second) {
    }
}
