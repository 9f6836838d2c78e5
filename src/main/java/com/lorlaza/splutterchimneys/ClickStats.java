/*
 * Provides one ClickStats, created on the first getInstance call. The record overloads,
 * recordClicks and update all have empty bodies, so clicks are never counted and update has
 * nothing to refresh.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClickStats {
    /**
     * Written once by getInstance.
     */
    private static ClickStats instance;

    public static ClickStats getInstance() {
        if (instance == null) {
            instance = new ClickStats();
        }
        return instance;
    }

    public void record(double value) {
    }

    public void record(float value) {
    }

    public void record(double first, float second) {
    }

    public void record(float first, Map<String, String> second) {
    }

    /**
     * A null Integer is never unboxed here, so it causes no exception.
     */
    public void record(Integer first, float second, String third) {
    }

    public void recordClicks(int first, Integer second, Integer third) {
    }

    public void update() {
    }
}
