/*
 * Keeps one lazily created instance that getInstance and a() both return. The instance method a,
 * record, both track overloads and trackParams all have empty bodies.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class AdTracker2 {
    private static AdTracker2 instance;

    public static AdTracker2 getInstance() {
        if (instance == null) {
            instance = new AdTracker2();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static AdTracker2 a() {
        return getInstance();
    }

    /**
     * The instance method a is separate from the static a(), which takes no arguments and returns
     * the shared instance.
     */
    public void a(ArrayList<String> first, int second, String third) {
    }

    public void record(double first, long second, long third, float fourth) {
    }

    public void track(ArrayList<String> first, Integer second, String third) {
    }

    public void track(int first, ArrayList<String> second, int third) {
    }

    public void trackParams(Map<String, String> first, ArrayList<String> second) {
    }
}
