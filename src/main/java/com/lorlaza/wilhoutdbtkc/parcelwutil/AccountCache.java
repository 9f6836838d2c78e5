/*
 * Reads and writes the remembered accounts as one Gson-encoded JSON array under a single
 * preference key, so every save replaces the whole list. UserManager reads the list, reorders it
 * and saves it back.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import android.app.Activity;
import android.text.TextUtils;

import com.gamesdk.core.entity.Account;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The remembered accounts of the login page, kept as one JSON list in the SDK's preferences. The
 * list is stored in the order given; the first entry is the newest.
 */
public class AccountCache {

    private static final String KEY_ACCOUNTS = "stybaAccountListKey";

    /** The stored list, newest first; empty when none is stored. */
    public static List<Account> getAccounts(Activity activity) {
        String json = (String) PrefUtil.get(activity, KEY_ACCOUNTS, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<Account>();
        }
        // The TypeToken keeps the element type, so Gson builds Account objects rather than generic
        // maps.
        return new Gson().fromJson(json, new TypeToken<List<Account>>() { }.getType());
    }

    public static void saveAccounts(Activity activity, List<Account> accounts) {
        PrefUtil.put(activity, KEY_ACCOUNTS, new Gson().toJson(accounts));
    }
}
