/*
 * Reads and writes one private SharedPreferences file. A key must always be read with the same
 * default type it was written with, because getString on an int value, or getInt on a string
 * value, throws ClassCastException.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and int values in the SDK's SharedPreferences file. The type of a value follows the
 * default given to get and the value given to put: an Integer is kept as an int, anything else as
 * a String.
 */
public class PrefUtil {

    private static final String PREFS_NAME = "sdk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or defaultValue when the key is not set. */
    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return prefs(context).getInt(key, (Integer) defaultValue);
        }
        // Any default that is not an Integer is cast to String, so a Long default throws
        // ClassCastException; a null default is allowed.
        return prefs(context).getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply saves in the background without reporting failure, while a get right after still
        // sees the new value.
        editor.apply();
    }
}
