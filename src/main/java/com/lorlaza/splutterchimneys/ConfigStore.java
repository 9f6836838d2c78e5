/*
 * Gives out one ConfigStore through getInstance or c(), created on first use. load, store,
 * putRange, updateRange, reset and the rest have empty bodies. Values passed in are not kept, so
 * load has nothing to restore, and the calls need no set order.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ConfigStore {
    /**
     * Null until getInstance first runs.
     */
    private static ConfigStore instance;

    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ConfigStore c() {
        return getInstance();
    }

    public void a() {
    }

    public void a(double first, double second) {
    }

    public void a(int first, double second) {
    }

    public void load() {
    }

    /**
     * The bounds are not compared, so a lower value above the upper one, or NaN, is accepted
     * without effect.
     */
    public void putRange(double first, double second) {
    }

    public void record(double first, double second) {
    }

    public void record(long first, Integer second) {
    }

    public void record(String first, Map<String, String> second, ArrayList<String> third) {
    }

    public void record(float first, double second, float third, String fourth) {
    }

    public void refresh() {
    }

    public void reset() {
    }

    /**
     * Shares the int-and-double shape of a(int, double); neither stores the pair.
     */
    public void store(int first, double second) {
    }

    public void update() {
    }

    public void update(String first, double second, String third) {
    }

    public void updateRange(double first, double second) {
    }
}
