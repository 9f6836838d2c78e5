/*
 * Exposes one BannerLoader, built on first request through getInstance or b(). The load,
 * loadBanner, loadBanners, loadById and refresh methods have empty bodies. No banner is fetched or
 * cached, and repeated calls cost nothing beyond the call itself.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class BannerLoader {
    /**
     * Assigned once, inside getInstance, and never cleared here.
     */
    private static BannerLoader instance;

    public static BannerLoader getInstance() {
        if (instance == null) {
            instance = new BannerLoader();
        }
        return instance;
    }

    /**
     * Same instance as getInstance().
     */
    public static BannerLoader b() {
        return getInstance();
    }

    public void a() {
    }

    public void a(float first, float second, int third, Map<String, String> fourth) {
    }

    /**
     * Returns without using its string or map, so an empty or null map is accepted the same as a
     * full one.
     */
    public void load(String first, Map<String, String> second) {
    }

    public void load(ArrayList<String> first, ArrayList<String> second, String third, float fourth) {
    }

    public void load(double first, String second, String third, String fourth) {
    }

    public void loadBanner(double first, String second, String third, String fourth) {
    }

    public void loadBanners(ArrayList<String> first, ArrayList<String> second, String third, float fourth) {
    }

    public void loadById(int first, String second) {
    }

    public void record(String first, Map<String, String> second) {
    }

    public void record(int first, String second) {
    }

    /**
     * Nothing was loaded, so there is nothing to refresh.
     */
    public void refresh() {
    }
}
