/*
 * Provides one ClubTracker through getInstance or a(), created lazily. Its record, track,
 * trackLevel, trackList, trackMembers, trackRange, trackTimes, trackValues, refresh and update
 * methods all have empty bodies, so member lists, levels and time values are never kept.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClubTracker {
    /**
     * Null until first requested.
     */
    private static ClubTracker instance;

    public static ClubTracker getInstance() {
        if (instance == null) {
            instance = new ClubTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ClubTracker a() {
        return getInstance();
    }

    public void a(double first, double second, int third) {
    }

    public void record(double value) {
    }

    public void record(ArrayList<String> first, String second, String third) {
    }

    public void record(float first, ArrayList<String> second, Map<String, String> third, Map<String, String> fourth) {
    }

    public void refresh() {
    }

    public void track() {
    }

    public void track(String first, ArrayList<String> second) {
    }

    public void trackLevel(int value) {
    }

    public void trackList(String first, ArrayList<String> second) {
    }

    public void trackMembers(ArrayList<String> first, String second, String third) {
    }

    /**
     * The two longs are not compared, so a range whose start exceeds its end is accepted like any
     * other.
     */
    public void trackRange(String first, long second, long third) {
    }

    /**
     * Has the same three-long shape as update(long, long, long); neither body uses the values.
     */
    public void trackTimes(long first, long second, long third) {
    }

    public void trackValues(double first, double second, Integer third) {
    }

    public void update(long first, long second, long third) {
    }
}
