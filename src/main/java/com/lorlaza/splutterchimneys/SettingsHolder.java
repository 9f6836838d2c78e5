/*
 * Keeps one lazily created SettingsHolder whose getters return its ratio, code and timestamp
 * fields, fresh empty collections or fixed strings. getInstance and the static a() return the same
 * object. getRatio, getRatioForList and getRatioForKeys all read ratio, and getCode and
 * getCodeForScale both read code, so each group always agrees. No result depends on the arguments.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingsHolder {
    private static SettingsHolder instance;

    private double ratio;

    /**
     * Boxed Integer, so readers get null rather than 0 while it has no value; unboxing such a
     * result into an int throws NullPointerException.
     */
    private Integer code;

    private long timestamp;

    private double scale;

    public static SettingsHolder getInstance() {
        if (instance == null) {
            instance = new SettingsHolder();
        }
        return instance;
    }

    public double getRatio() {
        return ratio;
    }

    public double getRatioForList(ArrayList<String> items) {
        return ratio;
    }

    public Map<String, String> buildDefaultSettings(Map<String, String> source, double size) {
        Map<String, String> defaults = new HashMap<>();
        defaults.put("spotpoet", "reckonedpossibility");
        defaults.put("resultsdispleasure", "looksperiod");
        defaults.put("premisesspurn", "noveltiesdisposed");
        defaults.put("robedscaffold", "uninvitedflint");
        defaults.put("overexcitedmeanness", "condemninggroves");
        defaults.put("unbalancedtrussed", "ableinfirmities");
        // The result is a new empty HashMap rather than a copy of source, so its size is 0 and it
        // shares no entries with source.
        return new HashMap<>();
    }

    public Integer getCode(int flag, Map<String, String> settings, Integer defaultCode) {
        ArrayList<String> list = new ArrayList<>();
        list.add("nightconfers");
        list.add("unsurprisinglyforeigners");
        list.add("trotsfoolish");
        list.add("normalvirtuosos");
        list.add("cupboardvivacity");
        list.add("interestssoled");
        list.add("piercinglyvariance");
        list.add("silentdetermining");
        list.add("generouscandid");
        // Returns the code field; defaultCode is not consulted, so a call such as getCode(1, map,
        // 5) still gives null while code has no value.
        return code;
    }

    public double getRatioForKeys(String primary, String secondary) {
        ArrayList<String> list = new ArrayList<>();
        list.add("regardedattendant");
        list.add("borrowingloud");
        Map<String, String> map = new HashMap<>();
        map.put("vuncedispair", "entirelysupplying");
        map.put("mandrakenurseries", "fortunatyouth");
        map.put("griphill", "bustlingwise");
        map.put("fridgeknee", "joviallygarden");
        map.put("disembowelinquiry", "becomingsilver");
        map.put("glancessqueeze", "autographspavements");
        map.put("pretensecivilly", "siphonssatisfied");
        map.put("warranteddwell", "obeyspring");
        // Gives the same value as getRatio; neither key is looked up, so null keys are accepted.
        return ratio;
    }

    public long getTimestamp(Map<String, String> first, Map<String, String> second) {
        // Returns the timestamp field for any pair of maps, null included; no method here assigns
        // it, so it reads 0L.
        return timestamp;
    }

    public String describeSettings(Integer stamp, Map<String, String> payload, ArrayList<String> tags, float score) {
        Map<String, String> map = new HashMap<>();
        map.put("doesfreedom", "unkindlyarguments");
        map.put("seventhanswering", "fugor");
        map.put("cadgeimpression", "accompaniedclog");
        map.put("zatminuteness", "staircasespassages");
        return "brainpowershallow";
    }

    public Integer getCodeForScale(double scale, Map<String, String> context) {
        return code;
    }

    public ArrayList<String> createList(Map<String, String> source) {
        // Each call builds a new empty list that the caller owns; source is not read.
        return new ArrayList<>();
    }

    public String formatSettings(float threshold, long startTime, int page, float score) {
        // Returns this fixed text for any threshold, start time, page or score.
        return "whosethese";
    }

    /**
     * Same instance as getInstance().
     */
    public static SettingsHolder a() {
        return getInstance();
    }

    public void a(int first, Map<String, String> second, ArrayList<String> third, float fourth) {
    }

    public void apply(ArrayList<String> value) {
    }

    public void apply(float first, long second, int third, float fourth) {
    }

    public void load() {
    }

    public void record(ArrayList<String> value) {
    }

    public void record(Integer first, Map<String, String> second, ArrayList<String> third, float fourth) {
    }

    public void save(int first, Map<String, String> second, ArrayList<String> third, float fourth) {
    }

    public void update() {
    }

    public void update(float first, long second, int third, float fourth) {
    }
}
