/*
 * Provides one DataTracker, built on the first getInstance call. trackData and trackValue have
 * empty bodies, so the given numbers and list are not stored.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class DataTracker {
    /**
     * Set lazily and kept from then on.
     */
    private static DataTracker instance;

    public static DataTracker getInstance() {
        if (instance == null) {
            instance = new DataTracker();
        }
        return instance;
    }

    public void trackData(double first, ArrayList<String> second, int third, float fourth) {
    }

    public void trackValue(double first, int second, float third, String fourth) {
    }
}
