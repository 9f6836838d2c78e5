/*
 * Provides one ClientStats through getInstance or b(), created lazily. report, sync, refresh and
 * the a and c methods have empty bodies, so nothing is gathered or sent and sync needs no earlier
 * calls.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClientStats {
    /**
     * Set once, on the first lookup.
     */
    private static ClientStats instance;

    public static ClientStats getInstance() {
        if (instance == null) {
            instance = new ClientStats();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static ClientStats b() {
        return getInstance();
    }

    public void a(long first, int second) {
    }

    public void a(Map<String, String> first, float second, String third) {
    }

    public void c() {
    }

    public void refresh() {
    }

    public void report() {
    }

    public void report(Map<String, String> first, float second, String third) {
    }

    public void sync() {
    }
}
