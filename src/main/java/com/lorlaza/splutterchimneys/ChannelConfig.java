/*
 * Holds one ChannelConfig, built on the first getInstance call. buildDefaultSettings, createList
 * and getTimestamp are void with empty bodies, so they build, create or return nothing and leave
 * the given maps as they were passed.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ChannelConfig {
    /**
     * Filled lazily by getInstance.
     */
    private static ChannelConfig instance;

    public static ChannelConfig getInstance() {
        if (instance == null) {
            instance = new ChannelConfig();
        }
        return instance;
    }

    public void buildDefaultSettings(Map<String, String> first, double second) {
    }

    public void createList(Map<String, String> value) {
    }

    public void getTimestamp(Map<String, String> first, Map<String, String> second) {
    }
}
