/*
 * Keeps one shared MetricsRecorder behind getInstance(). The record overloads accept strings,
 * floats, doubles, ints, longs and maps, and recordPair and recordValue have the same parameters
 * as two of them. Every body is empty, so whichever overload the compiler picks changes nothing at
 * run time.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class MetricsRecorder {
    private static MetricsRecorder instance;

    public static MetricsRecorder getInstance() {
        if (instance == null) {
            instance = new MetricsRecorder();
        }
        return instance;
    }

    public void record(String value) {
    }

    public void record(float value) {
    }

    public void record(double first, double second) {
    }

    public void record(Integer first, Map<String, String> second, Integer third) {
    }

    public void record(float first, double second, int third) {
    }

    public void record(long first, double second, String third, long fourth) {
    }

    public void recordPair(double first, double second) {
    }

    public void recordValue(float value) {
    }
}
