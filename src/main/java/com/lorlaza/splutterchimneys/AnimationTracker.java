/*
 * Gives callers one AnimationTracker through getInstance or b(), created lazily on first use.
 * Every other method, from the record overloads to trackFrame, has an empty body. Calls keep no
 * frames, scales or counts and can be made in any order.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class AnimationTracker {
    /**
     * Assigned only inside getInstance and never cleared by this class.
     */
    private static AnimationTracker instance;

    public static AnimationTracker getInstance() {
        if (instance == null) {
            instance = new AnimationTracker();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static AnimationTracker b() {
        return getInstance();
    }

    /**
     * Empty, like every method after it; flush below has no pending data to write.
     */
    public void a() {
    }

    public void flush() {
    }

    public void record(float value) {
    }

    public void record(String first, long second) {
    }

    public void record(float first, int second) {
    }

    public void record(ArrayList<String> first, double second, double third) {
    }

    public void record(Map<String, String> first, int second, ArrayList<String> third) {
    }

    public void record(String first, long second, ArrayList<String> third) {
    }

    public void recordScale(float value) {
    }

    public void track(String first, long second) {
    }

    public void track(Integer first, int second, String third, ArrayList<String> fourth) {
    }

    public void trackAnimation(float first, int second) {
    }

    public void trackFrame(Map<String, String> first, int second, ArrayList<String> third) {
    }
}
