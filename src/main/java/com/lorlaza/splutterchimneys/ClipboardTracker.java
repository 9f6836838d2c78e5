/*
 * Supplies one ClipboardTracker through getInstance or a(), built on first use. record,
 * recordEvent, track, trackClip and trackParams all have empty bodies. No clip or parameter map is
 * stored, and no call depends on an earlier one.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClipboardTracker {
    /**
     * Null until the first getInstance call.
     */
    private static ClipboardTracker instance;

    public static ClipboardTracker getInstance() {
        if (instance == null) {
            instance = new ClipboardTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ClipboardTracker a() {
        return getInstance();
    }

    public void a(int value) {
    }

    public void record(Map<String, String> value) {
    }

    public void record(int value) {
    }

    public void record(long first, String second) {
    }

    /**
     * Takes Map<String, Object>, unlike track(float, String, Map, int) which takes Map<String,
     * String>; both ignore their arguments.
     */
    public void recordEvent(float first, String second, Map<String, Object> third, int fourth) {
    }

    public void track(int value) {
    }

    public void track(float first, String second, Map<String, String> third, int fourth) {
    }

    public void trackClip(Map<String, String> value) {
    }

    public void trackParams(Map<String, String> value) {
    }
}
