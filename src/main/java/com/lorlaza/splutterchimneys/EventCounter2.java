/*
 * Supplies one EventCounter2 through getInstance or a(), created on first use. a and count take
 * the same string-and-int pair and both have empty bodies, so nothing is counted.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventCounter2 {
    /**
     * Null until first requested.
     */
    private static EventCounter2 instance;

    public static EventCounter2 getInstance() {
        if (instance == null) {
            instance = new EventCounter2();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static EventCounter2 a() {
        return getInstance();
    }

    public void a(String first, int second) {
    }

    public void count(String first, int second) {
    }
}
