/*
 * Provides a single AnalyticsManager, created on the first getInstance call and also reachable
 * through c(). All remaining methods, including flush and update, have empty bodies. Nothing is
 * buffered, so flush has nothing to send, and each call returns at once whatever its arguments
 * are.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class AnalyticsManager {
    /**
     * Stays null until getInstance first runs; after that it always refers to the same object.
     */
    private static AnalyticsManager instance;

    public static AnalyticsManager getInstance() {
        // Check-then-create: only the first call builds the object, and every later call returns
        // the stored one.
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static AnalyticsManager c() {
        return getInstance();
    }

    /**
     * This method and every overload below read none of their parameters, so negative or extreme
     * numbers, and null for object parameters, change nothing.
     */
    public void a(long value) {
    }

    public void a(double first, float second, ArrayList<String> third) {
    }

    public void flush() {
    }

    public void logCount(int value) {
    }

    public void logEvent(Integer first, String second, double third, int fourth) {
    }

    public void record() {
    }

    public void record(Integer value) {
    }

    public void record(long value) {
    }

    public void record(double first, float second, ArrayList<String> third) {
    }

    public void record(long first, double second, Integer third) {
    }

    public void record(float first, Map<String, String> second, double third, Map<String, String> fourth) {
    }

    public void report(float first, Map<String, String> second, double third, Map<String, String> fourth) {
    }

    public void trackEvent(int first, Map<String, String> second, String third, long fourth) {
    }

    public void update() {
    }
}
