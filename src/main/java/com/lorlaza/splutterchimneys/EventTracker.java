/*
 * Keeps a single EventTracker reachable through getInstance(). Its two instance methods have empty
 * bodies, so the values passed in, boxed or not, are dropped.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventTracker {
    private static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void record(Integer value) {
    }

    public void trackEvents(long first, ArrayList<String> second, int third) {
    }
}
