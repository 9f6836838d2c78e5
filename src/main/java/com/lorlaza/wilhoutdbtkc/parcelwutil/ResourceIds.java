/*
 * Looks up a view id at run time from its name through ResourceUtil, with the resource type fixed
 * to id.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import android.app.Activity;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;

/**
 * View ids by name.
 */
public class ResourceIds {

    /** The id resource of that name in the app's package, or 0 if there is none. */
    public static int getId(Activity activity, String name) {
        return ResourceUtil.getIdentifier(activity, "id", name);
    }
}
