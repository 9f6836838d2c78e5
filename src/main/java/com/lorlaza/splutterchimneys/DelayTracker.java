/*
 * Holds one DelayTracker, created on first lookup; its delay method has an empty body, so it
 * neither waits nor records.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class DelayTracker {
    private static DelayTracker instance;

    public static DelayTracker getInstance() {
        if (instance == null) {
            instance = new DelayTracker();
        }
        return instance;
    }

    public void delay(long value) {
    }
}
