/*
 * Supplies one ClickTracker2 through getInstance or a(), built on first use. Every other method,
 * from track and trackClick to reset and update, has an empty body. No click or event is kept, so
 * call order never matters.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClickTracker2 {
    /**
     * Null until getInstance first runs.
     */
    private static ClickTracker2 instance;

    public static ClickTracker2 getInstance() {
        if (instance == null) {
            instance = new ClickTracker2();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ClickTracker2 a() {
        return getInstance();
    }

    public void a(double first, ArrayList<String> second, long third) {
    }

    public void c() {
    }

    public void refresh() {
    }

    public void reset() {
    }

    public void track(String first, ArrayList<String> second, double third) {
    }

    /**
     * Takes the same parameters as track(String, ArrayList, double) and is just as empty, so
     * calling either one has no effect.
     */
    public void trackClick(String first, ArrayList<String> second, double third) {
    }

    public void trackClick(long first, Map<String, String> second, String third) {
    }

    public void trackEvent(double first, String second, ArrayList<String> third, long fourth) {
    }

    public void update() {
    }
}
