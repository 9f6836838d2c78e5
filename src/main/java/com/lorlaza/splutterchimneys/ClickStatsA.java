/*
 * Gives access to one ClickStatsA through getInstance or a(), created lazily. The a, record,
 * recordClicks and track methods have empty bodies, so calls with any arguments leave no trace.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClickStatsA {
    /**
     * Null before first use, then fixed to one object.
     */
    private static ClickStatsA instance;

    public static ClickStatsA getInstance() {
        if (instance == null) {
            instance = new ClickStatsA();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ClickStatsA a() {
        return getInstance();
    }

    public void a(Map<String, String> first, long second, float third) {
    }

    public void record(ArrayList<String> value) {
    }

    public void record(String value) {
    }

    public void record(Map<String, String> first, long second, float third) {
    }

    /**
     * The three ints are neither summed nor stored, so large values cannot overflow anything here.
     */
    public void recordClicks(int first, int second, int third) {
    }

    public void track(String value) {
    }
}
