/*
 * Returns one shared ValueRecorder, created on the first getInstance call; its four-argument
 * record method has an empty body, so calls have no effect.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ValueRecorder {
    private static ValueRecorder instance;

    public static ValueRecorder getInstance() {
        if (instance == null) {
            instance = new ValueRecorder();
        }
        return instance;
    }

    public void record(int first, float second, int third, double fourth) {
    }
}
