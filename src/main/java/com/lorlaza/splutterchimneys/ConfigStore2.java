/*
 * Supplies one ConfigStore2 through getInstance or a(), built lazily. put, putEntry, save, store,
 * update and lookup have empty bodies, so nothing is saved and lookup finds and returns nothing.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ConfigStore2 {
    /**
     * Set on the first call and kept from then on.
     */
    private static ConfigStore2 instance;

    public static ConfigStore2 getInstance() {
        if (instance == null) {
            instance = new ConfigStore2();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ConfigStore2 a() {
        return getInstance();
    }

    public void a(long value) {
    }

    /**
     * Void with an empty body, so callers get no result, and a null key is never unboxed.
     */
    public void lookup(Integer value) {
    }

    public void put(int first, String second, String third) {
    }

    public void putEntry(int first, Map<String, String> second, String third, int fourth) {
    }

    /**
     * The two save overloads differ only in their first parameter type, and both discard all four
     * arguments.
     */
    public void save(ArrayList<String> first, String second, int third, String fourth) {
    }

    public void save(Integer first, Map<String, String> second, String third, int fourth) {
    }

    public void store(long first, long second) {
    }

    public void update(int first, String second, String third) {
    }
}
