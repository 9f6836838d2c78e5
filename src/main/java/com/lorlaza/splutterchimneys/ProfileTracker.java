/*
 * Provides one lazily built ProfileTracker. Its trackProfiles method ignores its list. Refresh,
 * reset and update have no state to act on, so they may be called in any order.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ProfileTracker {
    private static ProfileTracker instance;

    public static ProfileTracker getInstance() {
        if (instance == null) {
            instance = new ProfileTracker();
        }
        return instance;
    }

    public void refresh() {
    }

    public void reset() {
    }

    public void trackProfiles(ArrayList<String> value) {
    }

    public void update() {
    }
}
