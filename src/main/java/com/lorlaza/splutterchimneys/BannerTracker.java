/*
 * Supplies one shared BannerTracker, created on the first getInstance call or through a(). Its
 * many overloads of a, record, track and report, plus refresh and update, all have empty bodies.
 * Callers may pass any numbers or maps in any order; nothing is stored or sent, so no call depends
 * on an earlier one.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class BannerTracker {
    /**
     * Null before the first lookup; getInstance fills it and the class never replaces it.
     */
    private static BannerTracker instance;

    public static BannerTracker getInstance() {
        if (instance == null) {
            instance = new BannerTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static BannerTracker a() {
        // Goes through getInstance so the lazy creation is kept in one place.
        return getInstance();
    }

    public void a(double value) {
    }

    public void a(float value) {
    }

    public void a(double first, Map<String, String> second) {
    }

    public void record(String value) {
    }

    public void record(double value) {
    }

    public void record(ArrayList<String> first, float second) {
    }

    /**
     * Generic map types are invariant, so only a Map<String, Object> argument matches here. A
     * Map<String, String> with a double must go to a(double, Map) instead. The body is empty
     * either way.
     */
    public void record(double first, Map<String, Object> second) {
    }

    public void record(long first, Map<Object, Object> second, Map<Object, Object> third) {
    }

    public void record(double first, float second, double third, double fourth) {
    }

    /**
     * Has the same three-longs-and-a-double shape as recordTimes and trackBanner, and like them
     * does nothing with the values.
     */
    public void record(long first, long second, long third, double fourth) {
    }

    public void recordMaps(long first, Map<String, String> second, Map<String, String> third) {
    }

    public void recordMetrics(double first, float second, double third, double fourth) {
    }

    public void recordTimes(long first, long second, long third, double fourth) {
    }

    public void refresh() {
    }

    public void report(double first, Map<Object, Object> second) {
    }

    public void track() {
    }

    public void track(float value) {
    }

    public void track(ArrayList<String> first, float second) {
    }

    public void track(long first, Map<String, String> second, Map<String, String> third) {
    }

    public void track(long first, long second, long third, double fourth) {
    }

    public void trackBanner(long first, long second, long third, double fourth) {
    }

    public void update() {
    }
}
