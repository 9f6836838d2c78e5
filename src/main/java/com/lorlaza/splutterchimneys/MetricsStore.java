/*
 * Keeps one lazily created MetricsStore and answers queries with either its offset field or fixed
 * string and number literals. getInstance and the static a() return the same object, so every
 * caller reads one shared offset. No query result depends on the arguments passed in, so the
 * methods can be called in any order.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MetricsStore {
    private static MetricsStore instance;

    private int size;

    private ArrayList<String> labels;

    /**
     * Returned by getOffset; no method here assigns it, so it reads as 0L.
     */
    private long offset;

    private long limit;

    public static MetricsStore getInstance() {
        if (instance == null) {
            instance = new MetricsStore();
        }
        return instance;
    }

    public String getLabel() {
        new ArrayList<>().add("wailedfineness");
        new ArrayList<>().add("riddledwonders");
        return "obstructedmount";
    }

    public long getOffset(Map<String, String> properties, Map<String, String> stats, Integer size, float ratio) {
        return offset;
    }

    public double computeRate(long count, int window, long total) {
        Map<String, String> map = new HashMap<>();
        map.put("annoysyounger", "corrodedmagnanimous");
        map.put("agapanthusurging", "tuniccommanding");
        map.put("meantimedevoted", "flankedworse");
        // Returns the same double every time; count, window and total are not read, so a zero
        // window cannot cause a division by zero.
        return 9.325045E06;
    }

    public double computeRatio(float threshold, float ratio, long total, double rate) {
        return 8.226018E06;
    }

    public String describeMetric(double value, String name, long threshold, String secondary) {
        return "bowlersperpendicularly";
    }

    public String describeLabels(ArrayList<String> values) {
        return "wandloresurgeon";
    }

    public float getLimit() {
        // Returns a fixed float constant; the long limit field is not read here, so the two values
        // can differ.
        return 7.622375E06F;
    }

    /**
     * Same instance as getInstance().
     */
    public static MetricsStore a() {
        return getInstance();
    }

    public void a(Map<String, String> first, Map<String, String> second, int third, float fourth) {
    }

    public void a(float first, float second, long third, double fourth) {
    }

    public void c() {
    }

    public void describe(double first, String second, long third, String fourth) {
    }

    public void record(ArrayList<String> value) {
    }

    public void record(long first, int second, long third) {
    }

    public void record(Map<String, String> first, Map<String, String> second, Integer third, float fourth) {
    }

    public void record(double first, String second, long third, String fourth) {
    }

    public void refresh() {
    }

    public void store(ArrayList<String> value) {
    }

    public void store(long first, int second, long third) {
    }

    public void update() {
    }
}
