/*
 * Shows a message for Toast.LENGTH_SHORT; show is a second name for showToast.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Called on the main thread.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }
}
