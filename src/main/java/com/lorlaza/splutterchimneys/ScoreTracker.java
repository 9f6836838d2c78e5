/*
 * Returns one shared ScoreTracker from getInstance() or from the static a(). Its instance method a
 * takes two floats and a string and discards all three.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ScoreTracker {
    private static ScoreTracker instance;

    public static ScoreTracker getInstance() {
        if (instance == null) {
            instance = new ScoreTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ScoreTracker a() {
        return getInstance();
    }

    public void a(float first, String second, float third) {
    }
}
