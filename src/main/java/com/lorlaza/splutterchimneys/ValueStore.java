/*
 * Keeps one lazily created ValueStore whose getters return its weight, factor, counter and
 * deadline fields, a fixed threshold literal, fresh empty maps or a fixed string. getInstance and
 * the static a() return the same object. getScaledWeight and getWeight both return weight
 * unchanged, so no scaling by intensity takes place. None of the getters read their arguments.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ValueStore {
    private static ValueStore instance;

    /**
     * Read by getDeadline; no method here assigns it, so it holds 0L.
     */
    private long deadline;

    private float factor;

    private long counter;

    private double weight;

    public static ValueStore getInstance() {
        if (instance == null) {
            instance = new ValueStore();
        }
        return instance;
    }

    public double getScaledWeight(float intensity) {
        ArrayList<String> list = new ArrayList<>();
        list.add("raptlyherds");
        list.add("maggottranslation");
        Map<String, String> map = new HashMap<>();
        map.put("portcordial", "pinchesextreme");
        map.put("goatdirectors", "widelywhen");
        // The intensity argument is not applied, so the result equals getWeight's for any input,
        // including 0 or a negative value.
        return weight;
    }

    public Integer getThresholdForName(String name, float intensity, double base) {
        Map<String, String> map = new HashMap<>();
        map.put("gymshifted", "increasinglyceremony");
        map.put("fickleendeavoured", "compensatefowl");
        // Returns the same boxed literal for every name, intensity and base, so the result is
        // never null.
        return 9255310;
    }

    public float getFactor(long timestamp) {
        return factor;
    }

    public double getWeight(Integer size, ArrayList<String> labels, String prefix) {
        ArrayList<String> list = new ArrayList<>();
        list.add("murderdescent");
        list.add("heavegraze");
        list.add("bunkstings");
        list.add("attentioncolours");
        list.add("oddervehemence");
        list.add("ableacquitted");
        list.add("outskirtshome");
        ArrayList<String> second = new ArrayList<>();
        second.add("slowlytried");
        second.add("dragonpoxaperitives");
        second.add("questdamage");
        second.add("blotcarpenters");
        return weight;
    }

    public long getCounter(double switcher, int maxSize, double weight) {
        ArrayList<String> list = new ArrayList<>();
        list.add("fiveminutesgiddiness");
        list.add("gargoylewoods");
        list.add("scorchessilk");
        list.add("sweetishbroke");
        // Returns counter as stored; the weight parameter shadows the weight field, and neither of
        // them is read here.
        return counter;
    }

    public Map<String, String> createSettingsMap(float threshold) {
        // Each call builds a separate empty HashMap; threshold is not read, and callers may fill
        // the map without affecting the store.
        return new HashMap<>();
    }

    public Map<String, String> createEmptyMap(float threshold, float score, Integer size, long timestamp) {
        return new HashMap<>();
    }

    public long getDeadline(ArrayList<String> values, long timestamp, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("shirtsleeveswool", "blackaddressed");
        map.put("deviousarrive", "gleeacross");
        map.put("eveningmiscarried", "teethingfigures");
        // The deadline field is returned as is; values, timestamp and label do not shift it.
        return deadline;
    }

    public String describeCounter(long timestamp) {
        return "femalesrude";
    }

    /**
     * Same instance as getInstance().
     */
    public static ValueStore a() {
        return getInstance();
    }

    public void a(ArrayList<String> first, long second, String third) {
    }

    public void a(float first, float second, int third, long fourth) {
    }

    public void adjust(float value) {
    }

    public void b(float value) {
    }

    public void expire(long value) {
    }

    public void put(long value) {
    }

    public void put(String first, float second, double third) {
    }

    public void record(float value) {
    }

    public void record(long value) {
    }

    public void record(String first, float second, double third) {
    }
}
