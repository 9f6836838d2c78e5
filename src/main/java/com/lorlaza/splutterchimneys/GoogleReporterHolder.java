/*
 * Lets callers reach one shared holder instance through getInstance(). Its record method accepts
 * an int, a string and a map but reads none of them.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class GoogleReporterHolder {
    private static GoogleReporterHolder instance;

    public static GoogleReporterHolder getInstance() {
        if (instance == null) {
            instance = new GoogleReporterHolder();
        }
        return instance;
    }

    public void record(int first, String second, Map<String, String> third) {
    }
}
