/*
 * Looks up resources by type and name in the app's own package; getResourceId and getResId are the
 * same lookup. Also checks email text and tidies values before they are sent.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Resource lookup by type and name in the app's own package, and small string checks.
 */
public class ResourceUtil {

    /**
     * Id of the resource of the given type ("id", "layout", "string", ...) and name, or 0 if there
     * is none.
     */
    public static int getIdentifier(Context context, String type, String name) {
        // The platform takes (name, type, package), the reverse of this method's (type, name):
        // getIdentifier(ctx, "id", "btn") asks for name "btn" of type "id".
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getResId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    /** An empty or null text is no email. */
    public static boolean isEmail(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The whole text must match Patterns.EMAIL_ADDRESS, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** A device value fit to send: null becomes "", other values are trimmed. */
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        // Trims only: " abc " becomes "abc", and inner spaces stay.
        return value.trim();
    }
}
