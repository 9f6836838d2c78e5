/*
 * Keeps one ConfigCenter, built on the first getInstance call. applyConfig, putConfig, reload,
 * sync, refresh, record and updateValue have empty bodies, so no setting is stored and reload or
 * sync brings in nothing new.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ConfigCenter {
    /**
     * Written once by getInstance.
     */
    private static ConfigCenter instance;

    public static ConfigCenter getInstance() {
        if (instance == null) {
            instance = new ConfigCenter();
        }
        return instance;
    }

    /**
     * Null Integer arguments are accepted, since the body never unboxes them.
     */
    public void applyConfig(long first, Integer second, Integer third, Map<String, String> fourth) {
    }

    public void putConfig(Map<String, String> first, int second, String third) {
    }

    public void record() {
    }

    public void record(int first, double second) {
    }

    public void record(long first, int second, int third, Map<String, String> fourth) {
    }

    public void refresh() {
    }

    public void reload() {
    }

    public void sync() {
    }

    public void updateValue(float value) {
    }
}
