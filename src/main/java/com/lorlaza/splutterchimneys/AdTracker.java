/*
 * Keeps one lazily created instance that getInstance and b() both return. Every a, d, flush,
 * record, track and trackAd overload has an empty body.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class AdTracker {
    private static AdTracker instance;

    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static AdTracker b() {
        return getInstance();
    }

    /**
     * a(int) and the three-argument a are chosen by arity and argument types; neither one does
     * anything.
     */
    public void a(int value) {
    }

    public void a(int first, ArrayList<String> second, int third) {
    }

    public void d() {
    }

    public void flush() {
    }

    public void record(Map<String, String> first, ArrayList<String> second, Map<String, String> third, String fourth) {
    }

    public void record(Map<String, Object> first, int second, int third, double fourth) {
    }

    public void record(double first, int second, float third, String fourth) {
    }

    public void track(int value) {
    }

    public void track(double first, ArrayList<String> second, int third, float fourth) {
    }

    public void trackAd() {
    }
}
