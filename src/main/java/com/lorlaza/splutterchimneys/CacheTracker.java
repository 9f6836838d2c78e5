/*
 * Offers one CacheTracker through getInstance or a(), created on first use. Methods such as
 * markKey, clear, update and updateCount have empty bodies, so no key is marked and no count
 * changes. Calls are independent of one another and of their arguments.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class CacheTracker {
    /**
     * Null until first requested; only getInstance writes it.
     */
    private static CacheTracker instance;

    public static CacheTracker getInstance() {
        if (instance == null) {
            instance = new CacheTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static CacheTracker a() {
        return getInstance();
    }

    /**
     * Empty body, so a negative or overflowing count or a NaN value passes through unchecked and
     * unused.
     */
    public void a(int first, double second) {
    }

    public void a(long first, int second, float third) {
    }

    public void b() {
    }

    /**
     * Nothing to clear, since no method here stores anything.
     */
    public void clear() {
    }

    public void markKey(String value) {
    }

    public void record(String value) {
    }

    public void record(float value) {
    }

    public void record(Integer first, double second) {
    }

    public void record(Map<String, String> first, Integer second, Map<String, String> third) {
    }

    public void record(long first, int second, float third) {
    }

    public void record(Map<String, String> first, ArrayList<String> second, Integer third, Integer fourth) {
    }

    public void track(Map<String, String> first, int second, Map<String, String> third) {
    }

    public void trackList(ArrayList<String> first, Map<String, String> second) {
    }

    public void update(String value) {
    }

    public void update(ArrayList<String> first, Map<String, String> second) {
    }

    public void updateCount(int first, double second) {
    }
}
