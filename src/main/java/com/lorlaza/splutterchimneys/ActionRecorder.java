/*
 * getInstance creates the single ActionRecorder on first use. Both record, which takes two lists
 * and a map, and update are empty, so passing data through them has no effect.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ActionRecorder {
    private static ActionRecorder instance;

    public static ActionRecorder getInstance() {
        if (instance == null) {
            instance = new ActionRecorder();
        }
        return instance;
    }

    public void record(ArrayList<String> first, Map<String, String> second, ArrayList<String> third) {
    }

    public void update() {
    }
}
