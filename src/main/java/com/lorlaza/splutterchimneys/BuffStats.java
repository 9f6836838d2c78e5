/*
 * Keeps one BuffStats, created lazily by getInstance, which is the only way to reach it. addBuff,
 * apply, record, refresh, reset and update all have empty bodies, so no buff is stored and reset
 * has nothing to clear.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class BuffStats {
    /**
     * Set on the first getInstance call and kept from then on.
     */
    private static BuffStats instance;

    public static BuffStats getInstance() {
        if (instance == null) {
            instance = new BuffStats();
        }
        return instance;
    }

    public void addBuff(String first, double second) {
    }

    public void apply(ArrayList<String> first, Map<String, String> second, ArrayList<String> third) {
    }

    public void record(String first, double second) {
    }

    public void record(ArrayList<String> first, Map<String, String> second, ArrayList<String> third) {
    }

    public void refresh() {
    }

    public void reset() {
    }

    public void update(String first, double second) {
    }
}
