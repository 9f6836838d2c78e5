/*
 * Provides one ErrorReporter through getInstance or a(), built on first use. Its record, report,
 * reportCode, reportValue, reportValues, flush and a methods all have empty bodies. No error is
 * stored or sent, and flush has nothing pending.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ErrorReporter {
    /**
     * Null until getInstance first runs.
     */
    private static ErrorReporter instance;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ErrorReporter a() {
        return getInstance();
    }

    public void a(int value) {
    }

    public void a(int first, float second, float third) {
    }

    public void a(int first, String second, ArrayList<String> third, ArrayList<String> fourth) {
    }

    public void flush() {
    }

    public void record(double value) {
    }

    public void record(int value) {
    }

    /**
     * A null Integer is accepted, since it is never unboxed.
     */
    public void record(Integer first, float second, float third) {
    }

    public void record(double first, String second, Integer third) {
    }

    public void report() {
    }

    public void report(String value) {
    }

    /**
     * Overloads report() and report(String) by parameter type; none of the three reads an
     * argument.
     */
    public void report(int value) {
    }

    public void reportCode(int value) {
    }

    public void reportValue(double value) {
    }

    public void reportValues(int first, float second, float third) {
    }
}
