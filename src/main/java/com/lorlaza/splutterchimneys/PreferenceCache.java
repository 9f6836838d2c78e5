/*
 * Keeps one lazily created PreferenceCache whose getters return its version, settings, bias and
 * rate fields or fixed literals. getInstance and the static a() return the same object. Each
 * getter's result comes from a field or a constant alone, whatever arguments are passed. No method
 * here writes the fields, so settings and overrides stay null and the numeric fields stay zero.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PreferenceCache {
    private static PreferenceCache instance;

    private long version;

    /**
     * getSettings and getSettingsForRate both return this one reference, so they always agree, and
     * while it is null both return null.
     */
    private Map<String, String> settings;

    private double bias;

    private float rate;

    private Map<String, String> overrides;

    public static PreferenceCache getInstance() {
        if (instance == null) {
            instance = new PreferenceCache();
        }
        return instance;
    }

    public Map<String, String> getSettings() {
        Map<String, String> map = new HashMap<>();
        map.put("hazilystowed", "navelimpossible");
        map.put("implicittheft", "fleeregretting");
        return settings;
    }

    public ArrayList<String> createNameList(long threshold) {
        ArrayList<String> list = new ArrayList<>();
        list.add("tacklevilest");
        list.add("daybreaknone");
        list.add("nicetythence");
        list.add("charmsgovernor");
        list.add("uppersbuff");
        list.add("waterbear");
        list.add("ilabreast");
        list.add("beheadednortherly");
        // A new empty list is returned on each call, so its size is 0 for any threshold and a
        // caller may add to it without touching the cache.
        return new ArrayList<>();
    }

    public double getBias(double ratio, Map<String, String> hints, ArrayList<String> tags, long counter) {
        Map<String, String> map = new HashMap<>();
        map.put("keenlyimpatient", "increasesentitled");
        map.put("mantelpiecescoffers", "navygolden");
        map.put("woundstrouble", "intolerablepervert");
        map.put("jinxesbuilding", "votedsounder");
        map.put("boxelapsed", "hisscommoners");
        map.put("framescurb", "createfavouring");
        map.put("furthestgranted", "cringinganything");
        map.put("jubilantservices", "worthaffirm");
        ArrayList<String> list = new ArrayList<>();
        list.add("loveduniversally");
        list.add("petrocky");
        return bias;
    }

    public float getRate(float factor) {
        // Shares the rate field with getRateForLevels, so the two always return the same value;
        // the factor argument is not read.
        return rate;
    }

    public long getVersionForName(String name) {
        ArrayList<String> list = new ArrayList<>();
        list.add("flamedguts");
        list.add("whiterwrote");
        list.add("broadlypenning");
        list.add("lobhandicrafts");
        list.add("kissesalso");
        list.add("doggedconsultations");
        list.add("detectablebruised");
        list.add("allgamesters");
        list.add("restraintsquares");
        // The result is the version field for any name, null included, so no lookup by name takes
        // place.
        return version;
    }

    public Map<String, String> getSettingsForRate(float factor, Map<String, String> timestamps) {
        return settings;
    }

    public Integer computeQuota(Integer maxValue, int page, long counter, ArrayList<String> entries) {
        // Boxes a fixed literal, so unlike the boxed fields of the other stores this result is
        // never null.
        return 4429854;
    }

    public float getRateForLevels(int maxValue, int minValue, int size, Map<String, String> results) {
        return rate;
    }

    public String describeSettings() {
        return "stigmaplays";
    }

    /**
     * Same instance as getInstance().
     */
    public static PreferenceCache a() {
        return getInstance();
    }

    public void a(String value) {
    }

    public void a(float first, Map<String, String> second) {
    }

    public void b() {
    }

    public void clear() {
    }

    public void put(String value) {
    }

    public void record() {
    }

    public void record(String value) {
    }

    public void record(Map<String, String> first, Integer second, Integer third, long fourth) {
    }

    public void record(float first, Integer second, int third, Integer fourth) {
    }

    public void store(Integer first, int second, long third, ArrayList<String> fourth) {
    }
}
