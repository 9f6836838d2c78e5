/*
 * getInstance creates the single ActionTracker on first use. The record overloads, trackAction and
 * trackLists all have empty bodies.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ActionTracker {
    private static ActionTracker instance;

    public static ActionTracker getInstance() {
        if (instance == null) {
            instance = new ActionTracker();
        }
        return instance;
    }

    /**
     * The argument's static type picks the overload: record("x") binds here, and record(3) binds
     * to record(int).
     */
    public void record(String value) {
    }

    public void record(int value) {
    }

    public void record(String first, ArrayList<String> second, double third) {
    }

    public void record(long first, Map<String, String> second, String third) {
    }

    public void record(double first, String second, ArrayList<String> third, long fourth) {
    }

    public void trackAction(String first, int second, Map<Object, Object> third, int fourth) {
    }

    public void trackLists(ArrayList<String> first, String second, ArrayList<String> third, String fourth) {
    }
}
