/*
 * Uses the Google account already signed in on the device, found through GoogleSignIn, and hands
 * it to SdkApiHelper either to bind it to the current game account or to log in with it. One
 * lazily created instance serves all callers, and recordAction runs start on the activity that
 * UserManager reports as current. No sign-in flow starts here, so when no account is cached the
 * call only logs and returns.
 */
package com.lorlaza.wilhoutdbtkc.memorizedparty;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

/**
 * Google sign-in: logs in with (or switches to) the signed-in Google account, or binds it to the
 * current account.
 */
public class ActionTracker {
    /**
     * Mode that binds the Google account; any other mode logs in with it.
     */
    public static final int MODE_BIND = 2;
    private static ActionTracker instance;

    public static ActionTracker getInstance() {
        if (instance == null) {
            instance = new ActionTracker();
        }
        return instance;
    }

    public void start(Activity activity, int mode) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            Logger.info("xwpxoomdmGoogle sign-in: no account signed in");
            return;
        }
        if (mode == MODE_BIND) {
            SdkApiHelper.bindGoogleAccount(activity, account);
        } else {
            SdkApiHelper.loginWithGoogle(activity, account, "");
        }
    }

    public void recordAction(String userId, int mode) {
        start(UserManager.getInstance().getCurrentActivity(), mode);
    }
}
