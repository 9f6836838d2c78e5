/*
 * Supplies one DeviceTracker through getInstance or a(), created lazily. record, track,
 * trackDevices, trackUsage and a have empty bodies, so device lists and usage values are not kept.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class DeviceTracker {
    /**
     * Null until the first call.
     */
    private static DeviceTracker instance;

    public static DeviceTracker getInstance() {
        if (instance == null) {
            instance = new DeviceTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static DeviceTracker a() {
        return getInstance();
    }

    public void a(double first, long second, long third) {
    }

    public void record(ArrayList<String> first, double second) {
    }

    public void track(ArrayList<String> first, long second) {
    }

    /**
     * A null Integer causes no error, since the body never reads it.
     */
    public void track(double first, Integer second, long third) {
    }

    public void trackDevices(ArrayList<String> first, long second) {
    }

    public void trackUsage(double first, long second, long third) {
    }
}
