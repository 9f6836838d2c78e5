/*
 * Supplies one ChatTracker through getInstance or a(), created on first use. Its record, track,
 * trackMessage and update methods have empty bodies, so no message or value is kept and calls may
 * come in any order.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ChatTracker {
    /**
     * Stays null until the first lookup creates the object.
     */
    private static ChatTracker instance;

    public static ChatTracker getInstance() {
        if (instance == null) {
            instance = new ChatTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ChatTracker a() {
        return getInstance();
    }

    public void a(float value) {
    }

    public void a(double first, float second) {
    }

    public void record(ArrayList<String> value) {
    }

    public void record(float first, Map<String, String> second) {
    }

    public void track(float value) {
    }

    /**
     * The string and the number are ignored, so null or empty text behaves the same as any other.
     */
    public void track(String first, double second) {
    }

    public void trackMessage(String first, double second) {
    }

    public void update() {
    }
}
