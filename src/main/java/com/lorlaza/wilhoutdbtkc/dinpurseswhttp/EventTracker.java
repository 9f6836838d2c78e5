/*
 * Builds a form of base app and device fields plus event fields and posts it to the error-report
 * path on the configured server. The five-field report is reached through three public names, a
 * four-field variant sends typed events, and reportParams sends any map. Every post passes an
 * empty base, so getMiddleUrl picks the server, and a null callback, so the answer is only logged.
 */
package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;

import java.util.Map;

/**
 * Reports SDK events to the server's error-report path with error_type "event". Fire and
 * forget: nobody waits for the answer.
 */
public class EventTracker {

    /**
     * status is "0" for success and "1" or "-1" for failure, msg the failure text.
     */
    public static void report(String event, String status, String msg, String extra1, String extra2) {
        RequestParams params = new RequestParams();
        // Fills the base fields into the same map that getParams returns; the returned map is not
        // needed here.
        params.getBaseParams();
        params.getParams().put("error_type", "event");
        // The event name goes into both the error field and the event field.
        params.getParams().put("error", event);
        params.getParams().put("event", event);
        params.getParams().put("status", status);
        params.getParams().put("msg", msg);
        params.getParams().put("extra1", extra1);
        params.getParams().put("extra2", extra2);
        // An empty base selects the configured server; with a null callback the result is never
        // delivered, only logged by ServerConfig.
        ServerConfig.getInstance().post("", SdkApiHelper.getSubmitErrorPath(), params.getParams(), null);
    }

    /**
     * track and logEvent are plain aliases that pass every argument to report unchanged.
     */
    public static void track(String event, String status, String msg, String extra1, String extra2) {
        report(event, status, msg, extra1, extra2);
    }

    public static void logEvent(String event, String status, String msg, String extra1, String extra2) {
        report(event, status, msg, extra1, extra2);
    }

    /**
     * A typed event with its info, e.g. ("1", "active", client info, "1").
     */
    public static void report(String type, String event, String info, String flag) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("error_type", "event");
        params.getParams().put("error", event);
        params.getParams().put("event", event);
        // The same form as the five-field report, with type, info and flag in place of status, msg
        // and the extras.
        params.getParams().put("type", type);
        params.getParams().put("info", info);
        params.getParams().put("flag", flag);
        ServerConfig.getInstance().post("", SdkApiHelper.getSubmitErrorPath(), params.getParams(), null);
    }

    /**
     * Reports a map of values, each sent as text.
     */
    public static void reportParams(Map<String, Object> values) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("error_type", "event");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than an empty field.
            // The entries are put after the base fields, so a key such as "gid" or "error_type" in
            // values replaces the value already there.
            params.getParams().put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        ServerConfig.getInstance().post("", SdkApiHelper.getSubmitErrorPath(), params.getParams(), null);
    }
}
