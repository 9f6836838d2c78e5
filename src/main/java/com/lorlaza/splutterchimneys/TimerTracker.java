/*
 * Exposes one shared TimerTracker through getInstance() or the static a(), which forwards to it.
 * No timer or interval is held, even though there are start, setInterval and tick methods: every
 * instance method has an empty body. Starting, ticking or refreshing in any order has no effect.
 * Maps passed to tick, update or the record variants are not retained.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class TimerTracker {
    /**
     * Stays null until the first call to either accessor, then holds the only instance.
     */
    private static TimerTracker instance;

    public static TimerTracker getInstance() {
        if (instance == null) {
            instance = new TimerTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static TimerTracker a() {
        return getInstance();
    }

    public void a(long value) {
    }

    public void b(Map<String, String> value) {
    }

    public void record(Map<String, String> value) {
    }

    public void record(Map<String, String> first, double second) {
    }

    public void record(long first, ArrayList<String> second, int third) {
    }

    public void record(float first, ArrayList<String> second, long third, double fourth) {
    }

    public void recordParams(Map<String, String> value) {
    }

    public void refresh() {
    }

    public void setInterval(long value) {
    }

    public void start() {
    }

    public void start(long value) {
    }

    public void tick(Map<String, String> value) {
    }

    public void track(long value) {
    }

    public void track(long first, ArrayList<String> second, int third) {
    }

    public void trackMap(Map<String, String> value) {
    }

    public void update(Map<String, String> value) {
    }
}
