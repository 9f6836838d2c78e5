/*
 * Keeps one ClipboardCleaner, created on the first getInstance call. The clean overloads,
 * cleanAll, clear, record, submit and update have empty bodies, so no list or map passed in is
 * read or changed.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ClipboardCleaner {
    /**
     * Null until first requested.
     */
    private static ClipboardCleaner instance;

    public static ClipboardCleaner getInstance() {
        if (instance == null) {
            instance = new ClipboardCleaner();
        }
        return instance;
    }

    public void clean() {
    }

    /**
     * The list is neither read nor emptied, so callers still hold its elements unchanged.
     */
    public void clean(ArrayList<String> value) {
    }

    public void clean(Map<String, String> first, String second) {
    }

    public void cleanAll(ArrayList<String> value) {
    }

    public void clear() {
    }

    public void record(ArrayList<String> value) {
    }

    public void submit(Map<String, String> first, String second) {
    }

    public void update(int first, float second) {
    }
}
