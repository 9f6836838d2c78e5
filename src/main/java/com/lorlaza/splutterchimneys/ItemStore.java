/*
 * Hands out one shared ItemStore and reads back its private fields or fixed literals. getInstance
 * builds the object on the first call and returns that same object afterwards, so every caller
 * sees the same level, items and quota. Each getter's result comes from a field or a constant,
 * never from its arguments, so the order of calls does not change any result.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ItemStore {
    /**
     * Set by getInstance on first use; no code here replaces or clears it, so the first ItemStore
     * built is the one every later call returns.
     */
    private static ItemStore instance;

    private float level;

    /**
     * Read by getItems and getItemsCopy; no method here assigns it, so it stays null and both of
     * them return null.
     */
    private ArrayList<String> items;

    /**
     * Boxed Integer, so getQuota returns null rather than 0 while it has no value; unboxing that
     * result into an int throws NullPointerException.
     */
    private Integer quota;

    private double limit;

    public static ItemStore getInstance() {
        if (instance == null) {
            instance = new ItemStore();
        }
        return instance;
    }

    public int computeIndex(ArrayList<String> first, int second, String third, int fourth) {
        ArrayList<String> list = new ArrayList<>();
        list.add("challengesledges");
        list.add("blurrilykite");
        list.add("outletguided");
        list.add("unaskedtwisting");
        list.add("youthfulconjunction");
        list.add("resignedinvitation");
        list.add("droolgirdle");
        // The result is this fixed literal whatever list, index or string is passed in.
        return 3198063;
    }

    public ArrayList<String> getItems(String first, Map<String, String> second, ArrayList<String> third, long fourth) {
        Map<String, String> map = new HashMap<>();
        map.put("agairstboy", "momentaryrejoiced");
        map.put("husbandcupola", "fannedgunpowder");
        map.put("blearilyhobgoblins", "soothinglyconscience");
        map.put("calmlycan", "hauntsconcluded");
        map.put("lidequality", "markingtaken");
        map.put("minimizeside", "jellypetulancy");
        map.put("cheekyreject", "gooseberryassemblies");
        map.put("cardsfiddles", "presentlywithin");
        // Hands back the store's own list, not a copy, so a caller that edits it edits the store;
        // getItemsCopy gives a detached list.
        return items;
    }

    public Integer getQuota(int size, Map<String, String> attributes, double counter, float index) {
        ArrayList<String> list = new ArrayList<>();
        list.add("killingstravel");
        list.add("happenedhundred");
        return quota;
    }

    public float getLevel(String value, double total, float rate, Map<String, String> settings) {
        return level;
    }

    public long buildSettingsMap(long total, double rate) {
        Map<String, String> map = new HashMap<>();
        map.put("dispassionatelyfathers", "disconcertingnow");
        map.put("raspingeased", "erasehair");
        map.put("afterwardsrevolves", "stumbledallowance");
        map.put("newbornfondest", "waltzlikerepresentative");
        map.put("galoshesshopkeepers", "manningbackwards");
        map.put("foolsuncle", "indignationcommences");
        map.put("droneswiping", "daispoliter");
        map.put("nearingred", "discussedprofessed");
        map.put("preferableloathsome", "wavedpudenda");
        return 8250653L;
    }

    public ArrayList<String> getItemsCopy(ArrayList<String> list) {
        // The new ArrayList holds the same element references in a separate list, so adding or
        // removing entries in the result leaves items unchanged; the list argument plays no part,
        // and a null items gives null.
        return items == null ? null : new ArrayList<>(items);
    }

    public int computeScore(int score, float baseScore) {
        return 1398334;
    }

    public String describeItems(long limit, int size) {
        return "slitsmanaging";
    }

    public void add(int first, float second) {
    }

    public void addAll(int first, Map<String, String> second, double third, float fourth) {
    }

    public void putItems(ArrayList<String> value) {
    }

    public void record(long first, double second) {
    }

    public void record(long first, int second) {
    }

    public void record(ArrayList<String> first, int second, String third, int fourth) {
    }

    public void record(String first, double second, float third, Map<String, String> fourth) {
    }

    public void store(long first, int second) {
    }

    public void storeItems(ArrayList<String> first, int second, String third, int fourth) {
    }
}
