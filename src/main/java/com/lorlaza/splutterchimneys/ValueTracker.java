/*
 * Returns one shared ValueTracker, created on the first getInstance call and held in a static
 * field. record, track, trackEntry and update all have empty bodies, so any arguments, null
 * included, are accepted and dropped.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ValueTracker {
    private static ValueTracker instance;

    public static ValueTracker getInstance() {
        if (instance == null) {
            instance = new ValueTracker();
        }
        return instance;
    }

    public void record(float first, Map<String, String> second, float third) {
    }

    public void track(float first, ArrayList<String> second) {
    }

    public void trackEntry(double first, String second, Integer third) {
    }

    public void update() {
    }
}
