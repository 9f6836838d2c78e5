/*
 * Returns one shared ViewTracker, created on the first getInstance call. trackConfig and both
 * trackView overloads, one taking a string and one taking two numbers, have empty bodies and keep
 * nothing.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ViewTracker {
    private static ViewTracker instance;

    public static ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    public void trackConfig(double first, String second, ArrayList<String> third, long fourth) {
    }

    public void trackView(String value) {
    }

    public void trackView(double first, float second) {
    }
}
