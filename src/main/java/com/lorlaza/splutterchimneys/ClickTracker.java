/*
 * Keeps one ClickTracker, reachable only through getInstance and created on the first call. Its
 * clear, record, refresh, track and trackClick methods have empty bodies, so no click is stored
 * and clear has nothing to remove.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClickTracker {
    /**
     * Written once by getInstance.
     */
    private static ClickTracker instance;

    public static ClickTracker getInstance() {
        if (instance == null) {
            instance = new ClickTracker();
        }
        return instance;
    }

    public void clear() {
    }

    public void record(long value) {
    }

    public void record(ArrayList<String> first, String second) {
    }

    public void record(Integer first, Map<String, String> second) {
    }

    /**
     * An int argument picks this overload because exact primitive matches are tried before boxing,
     * while a boxed Integer picks record(Integer, Map). Both bodies are empty.
     */
    public void record(int first, Map<String, String> second) {
    }

    public void refresh() {
    }

    public void track(ArrayList<String> first, String second) {
    }

    public void track(ArrayList<String> first, float second) {
    }

    public void trackClick(Map<Object, Object> first, float second, ArrayList<String> third, long fourth) {
    }
}
