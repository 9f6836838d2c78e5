/*
 * Hands out one shared EventStats through getInstance(), which builds it on the first call and
 * reuses it afterward. Its record, reset and update methods have empty bodies, so any arguments,
 * null included, are ignored.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventStats {
    private static EventStats instance;

    public static EventStats getInstance() {
        if (instance == null) {
            instance = new EventStats();
        }
        return instance;
    }

    public void record(Integer first, float second) {
    }

    public void record(ArrayList<String> first, int second, Integer third, String fourth) {
    }

    public void reset() {
    }

    public void update() {
    }
}
