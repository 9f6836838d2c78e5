/*
 * Provides one EventCounter, created on the first getInstance call. The count and record overloads
 * have empty bodies, so no total grows.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class EventCounter {
    private static EventCounter instance;

    public static EventCounter getInstance() {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    /**
     * A call such as count(5, 1L) binds to count(int, long), because exact primitive matches are
     * tried before boxing. This overload is picked only for an Integer argument, and both bodies
     * are empty.
     */
    public void count(Integer first, long second) {
    }

    public void count(int first, long second) {
    }

    public void count(int first, ArrayList<String> second, float third) {
    }

    public void record(Map<String, Object> first, int second) {
    }

    public void record(String first, Integer second) {
    }

    public void record(String first, Integer second, Integer third, long fourth) {
    }
}
