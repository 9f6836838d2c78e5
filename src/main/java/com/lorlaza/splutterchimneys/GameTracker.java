/*
 * Keeps one shared GameTracker behind getInstance(). The round, score and start methods and the
 * general record and track overloads all return without effect. Reset and refresh clear nothing,
 * because no state exists to clear.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class GameTracker {
    /**
     * Holds the lone instance once it is created. It is never set back to null, so the object
     * lasts for the rest of the run.
     */
    private static GameTracker instance;

    public static GameTracker getInstance() {
        if (instance == null) {
            instance = new GameTracker();
        }
        return instance;
    }

    public void record(long first, ArrayList<String> second) {
    }

    public void record(double first, Map<String, String> second, long third, float fourth) {
    }

    public void record(double first, long second, Map<String, String> third, double fourth) {
    }

    public void record(int first, Map<String, String> second, double third, long fourth) {
    }

    public void refresh() {
    }

    public void reset() {
    }

    public void track() {
    }

    public void track(ArrayList<String> first, float second, String third) {
    }

    public void trackRound(long first, ArrayList<String> second) {
    }

    public void trackScore(float first, Map<Object, Object> second, float third) {
    }

    public void trackStart() {
    }
}
