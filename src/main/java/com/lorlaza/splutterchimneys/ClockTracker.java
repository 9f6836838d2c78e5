/*
 * Holds one ClockTracker, created on the first getInstance call. recordList and recordTime have
 * empty bodies, so no list or time is kept.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClockTracker {
    /**
     * Filled lazily and never reset by this class.
     */
    private static ClockTracker instance;

    public static ClockTracker getInstance() {
        if (instance == null) {
            instance = new ClockTracker();
        }
        return instance;
    }

    public void recordList(ArrayList<String> first, float second, String third) {
    }

    public void recordTime(float first, Map<String, String> second, float third) {
    }
}
