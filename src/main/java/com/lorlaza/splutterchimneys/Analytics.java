/*
 * Hands out one shared Analytics object, built on the first request through getInstance or its
 * alias a(). Every other public method has an empty body, so each call ignores its arguments,
 * changes no state and returns at once; the calls need no set order.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class Analytics {
    /**
     * Null until the first getInstance call; nothing in this class sets it back to null.
     */
    private static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static Analytics a() {
        // Delegates instead of reading the field, so the first call through either entry point
        // triggers the same lazy creation.
        return getInstance();
    }

    public void a(Map<String, String> first, ArrayList<String> second, Map<String, String> third, String fourth) {
    }

    public void record(long value) {
    }

    public void record(Map<String, String> first, ArrayList<String> second) {
    }

    public void record(double first, long second, long third, float fourth) {
    }

    public void track(Map<String, String> first, ArrayList<String> second, Map<String, String> third, String fourth) {
    }
}
