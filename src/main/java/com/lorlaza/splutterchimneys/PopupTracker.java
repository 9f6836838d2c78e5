/*
 * Hands out one shared PopupTracker through getInstance(). Track and trackPopup take the same
 * single int and discard it. Record and show discard their arguments too, so no call leaves any
 * state.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class PopupTracker {
    private static PopupTracker instance;

    public static PopupTracker getInstance() {
        if (instance == null) {
            instance = new PopupTracker();
        }
        return instance;
    }

    public void record(long first, Map<String, String> second) {
    }

    public void show(Map<String, String> first, Integer second, int third, Integer fourth) {
    }

    public void track(int value) {
    }

    public void trackPopup(int value) {
    }
}
