/*
 * Holds one lazily built LifecycleTracker. Its only instance method, trackDestroy, ignores its
 * float, string, map and int, so it can be called with any values.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class LifecycleTracker {
    private static LifecycleTracker instance;

    public static LifecycleTracker getInstance() {
        if (instance == null) {
            instance = new LifecycleTracker();
        }
        return instance;
    }

    public void trackDestroy(float first, String second, Map<Object, Object> third, int fourth) {
    }
}
