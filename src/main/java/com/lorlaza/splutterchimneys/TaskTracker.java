/*
 * Keeps one shared TaskTracker behind getInstance(). It has two record overloads, one taking an
 * Integer and a string, the other two strings, a map and a float. Both discard their input.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class TaskTracker {
    private static TaskTracker instance;

    public static TaskTracker getInstance() {
        if (instance == null) {
            instance = new TaskTracker();
        }
        return instance;
    }

    public void record(Integer first, String second) {
    }

    public void record(String first, String second, Map<String, String> third, float fourth) {
    }
}
