/*
 * Takes the access token the Facebook SDK already holds and passes it to SdkApiHelper, either to
 * bind it to the current game account or to log in with it. No login dialog starts here, so a
 * missing token only logs and returns. One lazily created instance is shared, and recordAction
 * runs start on UserManager's current activity.
 */
package com.lorlaza.wilhoutdbtkc.memorizedparty;

import android.app.Activity;

import com.facebook.AccessToken;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

/**
 * Facebook login: logs in with (or switches to) the current Facebook login, or binds it to the
 * current account.
 */
public class ActionTrackerAlt {
    /**
     * Mode that binds the Facebook login; any other mode logs in with it.
     */
    public static final int MODE_BIND = 2;
    private static ActionTrackerAlt instance;

    public static ActionTrackerAlt getInstance() {
        if (instance == null) {
            instance = new ActionTrackerAlt();
        }
        return instance;
    }

    public void start(Activity activity, int mode) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            Logger.info("xwpxoomdmFacebook login: no access token");
            return;
        }
        if (mode == MODE_BIND) {
            SdkApiHelper.bindFacebookAccount(activity, accessToken);
        } else {
            // Login needs the Facebook user id as a separate argument, so it is read from the same
            // token.
            SdkApiHelper.loginWithFacebook(activity, accessToken.getUserId(), accessToken, "");
        }
    }

    public void recordAction(String userId, int mode) {
        start(UserManager.getInstance().getCurrentActivity(), mode);
    }
}
