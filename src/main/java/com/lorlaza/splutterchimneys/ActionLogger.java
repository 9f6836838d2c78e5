/*
 * Keeps one lazily created instance that getInstance and a() both return. Every other method,
 * whatever its overload, has an empty body, so calls have no effect and their arguments are
 * discarded.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ActionLogger {
    private static ActionLogger instance;

    public static ActionLogger getInstance() {
        if (instance == null) {
            instance = new ActionLogger();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ActionLogger a() {
        return getInstance();
    }

    public void a(String first, int second) {
    }

    public void a(float first, double second, double third) {
    }

    public void b(int value) {
    }

    public void flush() {
    }

    public void log(int value) {
    }

    public void log(double first, String second) {
    }

    public void log(Map<String, String> first, double second, int third) {
    }

    public void log(double first, Map<Object, Object> second, String third) {
    }

    public void logAction(double first, Map<Object, Object> second, String third) {
    }

    /**
     * The overload is chosen at compile time from the argument types: record(5) binds to
     * record(int), and record(Integer.valueOf(5)) binds to record(Integer).
     */
    public void record(Integer value) {
    }

    public void record(int value) {
    }

    public void record(Map<String, String> first, double second, int third) {
    }

    public void record(float first, double second, double third) {
    }

    public void update() {
    }
}
