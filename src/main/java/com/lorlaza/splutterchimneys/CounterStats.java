/*
 * Provides one CounterStats through getInstance or b(), created lazily. count, countLabel,
 * countTime, tag, record and flush have empty bodies, so no counter rises and flush has nothing to
 * write.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class CounterStats {
    /**
     * Written once, on first request.
     */
    private static CounterStats instance;

    public static CounterStats getInstance() {
        if (instance == null) {
            instance = new CounterStats();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static CounterStats b() {
        return getInstance();
    }

    public void a() {
    }

    public void a(int first, long second) {
    }

    public void a(float first, double second, double third, long fourth) {
    }

    /**
     * Takes a boxed Integer, so null can be passed; the body never unboxes it.
     */
    public void count(Integer first, long second) {
    }

    public void count(int first, String second) {
    }

    public void countLabel(int first, String second) {
    }

    public void countTime(int first, long second) {
    }

    public void flush() {
    }

    public void record(int first, String second) {
    }

    public void tag(Integer first, String second) {
    }
}
