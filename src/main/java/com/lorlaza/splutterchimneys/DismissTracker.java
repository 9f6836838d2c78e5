/*
 * Keeps one DismissTracker, created on the first getInstance call; track and trackValues have
 * empty bodies and keep nothing.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class DismissTracker {
    private static DismissTracker instance;

    public static DismissTracker getInstance() {
        if (instance == null) {
            instance = new DismissTracker();
        }
        return instance;
    }

    public void track(long value) {
    }

    /**
     * Both Integer arguments may be null, because nothing unboxes them.
     */
    public void trackValues(Integer first, float second, Integer third, double fourth) {
    }
}
