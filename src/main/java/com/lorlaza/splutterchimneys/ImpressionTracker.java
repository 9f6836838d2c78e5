/*
 * Offers one shared ImpressionTracker through getInstance() or the static a(), which returns the
 * same object. The static a() and the instance overloads named a differ only by parameter list.
 * Every instance method, however named, has an empty body and discards its arguments.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ImpressionTracker {
    private static ImpressionTracker instance;

    public static ImpressionTracker getInstance() {
        if (instance == null) {
            instance = new ImpressionTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ImpressionTracker a() {
        return getInstance();
    }

    public void a(int first, float second, int third) {
    }

    public void a(long first, float second, long third, int fourth) {
    }

    public void record(long first, long second) {
    }

    public void record(Integer first, float second, int third) {
    }

    public void recordImpression(Integer first, float second, int third) {
    }

    public void track(long first, long second) {
    }

    public void track(Integer first, float second, Integer third, double fourth) {
    }
}
