/*
 * Exposes one shared ScanTracker through getInstance() or the static a(), which forwards to it.
 * The start, stop, scan and track methods and the instance method b all have empty bodies. No scan
 * state exists, so startScan need not come before stopScan.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ScanTracker {
    /**
     * Null until the first lookup; after that it always refers to the same object.
     */
    private static ScanTracker instance;

    public static ScanTracker getInstance() {
        if (instance == null) {
            instance = new ScanTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ScanTracker a() {
        return getInstance();
    }

    public void b() {
    }

    public void record(Map<String, String> first, Integer second) {
    }

    public void record(Map<String, String> first, float second) {
    }

    public void record(String first, ArrayList<String> second) {
    }

    public void reset() {
    }

    public void scan(long value) {
    }

    public void scan(String first, ArrayList<String> second) {
    }

    public void scanFor(long value) {
    }

    public void startScan() {
    }

    public void stop() {
    }

    public void stopScan() {
    }

    public void track(long value) {
    }

    public void track(Map<String, String> first, Integer second) {
    }

    public void update() {
    }
}
