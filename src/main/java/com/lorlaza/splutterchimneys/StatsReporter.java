/*
 * Gives callers one shared StatsReporter through getInstance() or the static a(). The instance
 * overloads named a, the record overloads, report, flush, refresh and b all have empty bodies. A
 * float and string passed to report are not sent anywhere, and flush has nothing buffered to push
 * out.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class StatsReporter {
    /**
     * Assigned once, on first access, and then reused.
     */
    private static StatsReporter instance;

    public static StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static StatsReporter a() {
        return getInstance();
    }

    public void a(float first, String second) {
    }

    public void a(float first, double second, ArrayList<String> third) {
    }

    public void b() {
    }

    public void flush() {
    }

    public void record(Integer value) {
    }

    public void record(float first, String second) {
    }

    public void record(Integer first, ArrayList<String> second, Map<String, String> third) {
    }

    public void record(float first, String second, float third) {
    }

    public void record(Integer first, float second, Integer third, double fourth) {
    }

    public void refresh() {
    }

    public void report(float first, String second) {
    }
}
