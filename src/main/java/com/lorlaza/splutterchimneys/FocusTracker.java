/*
 * Returns one shared FocusTracker from getInstance() or from c(), which simply forwards to it.
 * Many overloads take a long, a map, a float and a list in that order. All of them have empty
 * bodies, so no argument is read, stored or checked.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class FocusTracker {
    private static FocusTracker instance;

    /**
     * Creates the instance on the first call while the field is null. Every later call gets that
     * same object.
     */
    public static FocusTracker getInstance() {
        if (instance == null) {
            instance = new FocusTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static FocusTracker c() {
        return getInstance();
    }

    public void a(ArrayList<String> first, String second, long third, float fourth) {
    }

    public void a(long first, Map<String, String> second, float third, ArrayList<String> fourth) {
    }

    public void flush() {
    }

    public void process(long first, Map<Object, Object> second, float third, ArrayList<String> fourth) {
    }

    public void record(long value) {
    }

    public void record(ArrayList<String> first, String second, long third, float fourth) {
    }

    public void record(long first, Map<String, Object> second, float third, ArrayList<String> fourth) {
    }

    public void track() {
    }

    public void track(ArrayList<String> first, String second, long third, float fourth) {
    }

    public void trackFocus(long first, Map<String, String> second, float third, ArrayList<String> fourth) {
    }
}
