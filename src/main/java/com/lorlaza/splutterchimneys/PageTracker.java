/*
 * Returns a single PageTracker created on first use. The three no-argument methods all return at
 * once without effect. So does trackPage, which takes a long, a string map and a string.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class PageTracker {
    private static PageTracker instance;

    public static PageTracker getInstance() {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }

    public void recordFileChooser() {
    }

    public void recordNavigation() {
    }

    public void trackClose() {
    }

    public void trackPage(long first, Map<String, String> second, String third) {
    }
}
