/*
 * Returns one shared UrlTracker, created on the first getInstance call and kept in a static field;
 * trackUrl accepts three arguments and records nothing.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class UrlTracker {
    private static UrlTracker instance;

    public static UrlTracker getInstance() {
        if (instance == null) {
            instance = new UrlTracker();
        }
        return instance;
    }

    public void trackUrl(String first, double second, Map<Object, Object> third) {
    }
}
