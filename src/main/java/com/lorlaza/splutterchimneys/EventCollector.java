/*
 * Keeps one EventCollector, built lazily by getInstance. The three record overloads have empty
 * bodies, so no event or list is collected.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventCollector {
    private static EventCollector instance;

    public static EventCollector getInstance() {
        if (instance == null) {
            instance = new EventCollector();
        }
        return instance;
    }

    /**
     * The list is neither read nor copied.
     */
    public void record(ArrayList<String> value) {
    }

    public void record(String first, Integer second) {
    }

    public void record(float first, int second) {
    }
}
