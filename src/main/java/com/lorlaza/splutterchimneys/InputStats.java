/*
 * Provides one shared InputStats through getInstance(). Each method pairs a string list with a
 * number. Every body is empty, so neither the list nor the number is read or stored.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class InputStats {
    private static InputStats instance;

    public static InputStats getInstance() {
        if (instance == null) {
            instance = new InputStats();
        }
        return instance;
    }

    public void record(ArrayList<String> first, double second) {
    }

    public void record(ArrayList<String> first, long second) {
    }

    public void recordInput(ArrayList<String> first, long second) {
    }

    public void track(ArrayList<String> first, long second) {
    }
}
