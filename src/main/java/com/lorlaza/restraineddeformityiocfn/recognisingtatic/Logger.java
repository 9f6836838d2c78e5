/*
 * Every message goes out under the single tag "sdk"; the level comes only from which method is
 * called.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.util.Log;

/**
 * Log output of the SDK. d and log are the debug level under shorter names.
 */
public class Logger {

    private static final String TAG = "sdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
