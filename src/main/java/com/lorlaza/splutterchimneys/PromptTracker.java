/*
 * Supplies one shared PromptTracker through getInstance(). Its four record overloads differ only
 * in their parameter lists, which range from a single long to mixes of ints, maps and lists. Each
 * has an empty body, so the choice of overload never changes behavior.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class PromptTracker {
    private static PromptTracker instance;

    public static PromptTracker getInstance() {
        if (instance == null) {
            instance = new PromptTracker();
        }
        return instance;
    }

    public void record(long value) {
    }

    public void record(Integer first, int second, long third, ArrayList<String> fourth) {
    }

    public void record(double first, Map<String, String> second, ArrayList<String> third, long fourth) {
    }

    public void record(int first, int second, int third, Map<String, String> fourth) {
    }
}
