/*
 * Hands out one shared GestureTracker. Its trackRotation method takes no arguments and has an
 * empty body, so calling it at any time has no effect.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class GestureTracker {
    private static GestureTracker instance;

    public static GestureTracker getInstance() {
        if (instance == null) {
            instance = new GestureTracker();
        }
        return instance;
    }

    public void trackRotation() {
    }
}
