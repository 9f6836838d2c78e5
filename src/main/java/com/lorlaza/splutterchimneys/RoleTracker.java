/*
 * Supplies one lazily created RoleTracker. Its record method takes either a string list or two
 * floats and an int, and both forms ignore what they receive.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class RoleTracker {
    private static RoleTracker instance;

    public static RoleTracker getInstance() {
        if (instance == null) {
            instance = new RoleTracker();
        }
        return instance;
    }

    public void record(ArrayList<String> value) {
    }

    public void record(float first, float second, int third) {
    }
}
