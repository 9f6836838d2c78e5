/*
 * Keeps one DataSession, created on the first getInstance call. Both record overloads have empty
 * bodies, so no session data is held between calls.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class DataSession {
    /**
     * Null until first requested.
     */
    private static DataSession instance;

    public static DataSession getInstance() {
        if (instance == null) {
            instance = new DataSession();
        }
        return instance;
    }

    public void record(Map<String, String> first, String second, String third) {
    }

    public void record(String first, float second, int third, int fourth) {
    }
}
