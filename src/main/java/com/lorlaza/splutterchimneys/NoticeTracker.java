/*
 * Supplies one shared NoticeTracker. Its trackNotice method ignores its string and long, and reset
 * has nothing to clear, so the order of calls does not matter.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class NoticeTracker {
    private static NoticeTracker instance;

    public static NoticeTracker getInstance() {
        if (instance == null) {
            instance = new NoticeTracker();
        }
        return instance;
    }

    public void reset() {
    }

    public void trackNotice(String first, long second) {
    }
}
