/*
 * Returns one shared UsageRecorder, created on the first getInstance call and kept in a static
 * field; record takes a map and a number and keeps neither.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class UsageRecorder {
    private static UsageRecorder instance;

    public static UsageRecorder getInstance() {
        if (instance == null) {
            instance = new UsageRecorder();
        }
        return instance;
    }

    public void record(Map<String, String> first, double second) {
    }
}
