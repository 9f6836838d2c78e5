/*
 * Offers one shared ExperimentStore through getInstance(). None of its four instance methods keeps
 * the lists, maps or numbers it is given, even where the name suggests saving, so later calls
 * cannot read anything back.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ExperimentStore {
    private static ExperimentStore instance;

    public static ExperimentStore getInstance() {
        if (instance == null) {
            instance = new ExperimentStore();
        }
        return instance;
    }

    public void putExperiment(ArrayList<String> first, Map<String, String> second, String third) {
    }

    public void record(ArrayList<String> first, Map<String, String> second, String third) {
    }

    public void save(Map<String, String> value) {
    }

    public void store(Map<String, String> first, ArrayList<String> second, double third, long fourth) {
    }
}
