/*
 * Exposes one shared ExitTracker, reachable through getInstance() or through b(), which delegates
 * to it. Every instance method has an empty body, whatever its overload takes. No call order is
 * required and no data is kept.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ExitTracker {
    /**
     * Stays null until the first getInstance() call, then holds the only instance.
     */
    private static ExitTracker instance;

    public static ExitTracker getInstance() {
        if (instance == null) {
            instance = new ExitTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ExitTracker b() {
        return getInstance();
    }

    public void a(int first, Map<String, String> second, String third, long fourth) {
    }

    public void record() {
    }

    public void record(String value) {
    }

    public void record(Integer first, Map<String, String> second, String third, long fourth) {
    }

    public void record(int first, float second, long third, ArrayList<String> fourth) {
    }

    public void recordExit(Map<String, String> value) {
    }

    public void refresh() {
    }

    public void track() {
    }

    public void track(Integer first, Map<String, String> second, String third, long fourth) {
    }

    public void trackExit() {
    }
}
