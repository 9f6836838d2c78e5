/*
 * Collects the form fields of one request in one mutable map. Callers create an instance, call
 * getBaseParams to add app, build and device fields, then put their own fields into getParams and
 * pass that map on. Both getters hand back the same map, not a copy.
 */
package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

import android.content.Context;

import com.dralavik.gp.BuildConfig;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.DeviceInfo;
import com.lorlaza.wilhoutdbtkc.untientity.AppInfo;
import com.norsatia.yjzx.MainActivity;
import com.norsatia.yjzx.ToolActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The form of one request. getBaseParams adds the fields every request carries to the same map
 * that getParams returns.
 */
public class RequestParams {

    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Calling this after custom fields are added overwrites any of them that share a base key, so
     * call it first.
     */
    public Map<String, String> getBaseParams() {
        params.put("gid", AppInfo.getGameId());
        params.put("package_name", ToolActivity.GetPackageName());
        params.put("version", BuildConfig.VERSION_NAME);
        // VERSION_CODE is an int, turned into text because the map holds strings.
        params.put("version_code", String.valueOf(BuildConfig.VERSION_CODE));
        params.put("platform", "android");
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("os_version", DeviceInfo.getOsVersion());
        params.put("language", DeviceInfo.getLanguage());
        params.put("country", DeviceInfo.getCountry());
        // device_id is left out entirely, rather than sent empty, while MainActivity.mContext is
        // still null.
        Context context = MainActivity.mContext;
        if (context != null) {
            params.put("device_id", DeviceInfo.getAndroidId(context));
        }
        return params;
    }
}
