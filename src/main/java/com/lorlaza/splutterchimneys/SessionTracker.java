/*
 * Provides one shared SessionTracker through getInstance() or the static a(), which returns the
 * same reference. The instance methods a and b, the record overloads, track and trackSession all
 * have empty bodies. Values passed in are not kept, and no start-before-end order is enforced.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class SessionTracker {
    private static SessionTracker instance;

    public static SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static SessionTracker a() {
        return getInstance();
    }

    public void a(long first, Map<String, String> second) {
    }

    public void b() {
    }

    public void record(double first, double second) {
    }

    public void record(float first, String second, float third) {
    }

    public void record(int first, Map<String, String> second, ArrayList<String> third, int fourth) {
    }

    public void record(int first, float second, int third, double fourth) {
    }

    public void track(Integer first, int second, double third, long fourth) {
    }

    public void trackSession(String first, double second, String third) {
    }
}
