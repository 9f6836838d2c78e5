/*
 * Keeps a single ProgressTracker behind getInstance(). It has three record overloads: two take a
 * list with a double or a long, and one takes a long and an int. All three discard their input.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ProgressTracker {
    private static ProgressTracker instance;

    public static ProgressTracker getInstance() {
        if (instance == null) {
            instance = new ProgressTracker();
        }
        return instance;
    }

    public void record(ArrayList<String> first, double second) {
    }

    public void record(ArrayList<String> first, long second) {
    }

    public void record(long first, int second) {
    }
}
