/*
 * Forwards each game call to SdkApiHelper, a DialogFragment, PurchaseReporter or UserManager, and
 * bridges the SDK's internal listener to the game's SdkCallback. kfmacbInit must run first: it
 * stores the activity that context() falls back on when a call passes null, and it registers the
 * bridge that results pass through. The lifecycle hooks are lighter: onResume records the current
 * activity, onRestart reopens a dialog the player left, and the others only log.
 */
package com.lorlaza.mistakeseasidegasbw;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.greenhousessunburnttform.CallbackHolder;
import com.lorlaza.wilhoutdbtkc.memorizedparty.PurchaseReporter;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.AppInfo;
import com.sdk.core.dialog.AccountPageDialog;
import com.sdk.core.dialog.DialogManager;
import com.sdk.core.dialog.DialogNavigator;
import com.sdk.core.dialog.ExitConfirmDialog;
import com.sdk.core.dialog.GuideRewardDialog;

/**
 * The SDK as the game sees it: each call hands on to the server helper, a dialog or the user
 * state. Results come back through the SdkCallback given to kfmacbInit.
 */
public class Crystallib {
    private static Crystallib instance;

    public static Crystallib getInstance() {
        if (instance == null) {
            instance = new Crystallib();
        }
        return instance;
    }

    /**
     * Keeps the activity, routes SDK results to the listener and starts init; the listener hears
     * onkfmacbInitResult when init has reported the activation.
     */
    public void kfmacbInit(Activity activity, final SdkCallback listener) {
        UserManager.getInstance().setActivity(activity);
        // startTime is a public field on UserManager, set once per init call.
        UserManager.getInstance().startTime = System.currentTimeMillis();
        // Each SdkListener method maps to exactly one game method; onSwitchAccount becomes
        // onkfmacbSwitchAccountResult. A new bridge around the given listener is registered on
        // every init call.
        CallbackHolder.getInstance().setListener(new CallbackHolder.SdkListener() {
            @Override
            public void onInitResult(boolean result) {
                listener.onkfmacbInitResult(result);
            }

            @Override
            public void onLoginSuccess(LoginResultInfo info) {
                listener.onkfmacbLoginSuccess(info);
            }

            @Override
            public void onSwitchAccount(LoginResultInfo info) {
                listener.onkfmacbSwitchAccountResult(info);
            }

            @Override
            public void onBindAccountResult(boolean result) {
                listener.onkfmacbBindAccountResult(result);
            }
        });
        // With a null activity the bridge is still registered and UserManager still receives null,
        // but platform init is never started.
        if (activity != null) {
            SdkApiHelper.initPlatform(activity);
        }
    }

    /**
     * Logs in with the stored token; a player with none gets the device's account, or a new one.
     */
    public void kfmacbLogin(Activity activity) {
        Context context = context(activity);
        // The "" default makes an unset token and an empty one both fall through to silentLogin.
        String token = (String) PrefUtil.get(context, UserManager.KEY_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            String userId = (String) PrefUtil.get(context, UserManager.KEY_USER_ID, "");
            // Unset user id or password are sent as "", not null.
            String password = (String) PrefUtil.get(context, UserManager.KEY_PASSWORD, "");
            SdkApiHelper.refreshLoginToken(context, token, userId, password);
        } else {
            SdkApiHelper.silentLogin(context);
        }
    }

    public void kfmacbPay(Activity activity, PayData payData) {
        // Without user data, user_id keeps whatever value the game set on PayData.
        if (UserManager.getInstance().getUserData() != null) {
            payData.setUser_id(UserManager.getInstance().getUserData().getUserId());
        }
        // game_id is always overwritten, so any value the game set is replaced.
        payData.setGame_id(AppInfo.getGameId());
        SdkApiHelper.getDirectCharge(activity, payData);
    }

    public void kfmacbRoleLevelReport(Activity activity, RoleInfo roleInfo) {
        SdkApiHelper.uploadRoleInfo(context(activity), roleInfo);
    }

    public void kfmacbServerLoginReport(Activity activity, ServerInfo serverInfo) {
        // The server info is stored before it is uploaded, so UserManager holds it even if the
        // upload fails.
        UserManager.getInstance().setServerInfo(serverInfo);
        SdkApiHelper.uploadServerInfo(context(activity), serverInfo);
    }

    public void kfmacbFirebaseSubmit(Activity activity, String eventName) {
        PurchaseReporter.getInstance().trackEvent(context(activity), eventName);
    }

    /**
     * Adjust events take the same trackEvent path as Firebase events.
     */
    public void kfmacbAdjustSubimtEventName(Activity activity, String eventName) {
        PurchaseReporter.getInstance().trackEvent(context(activity), eventName);
    }

    public void kfmacbAccountPage(Activity activity) {
        show(activity, new AccountPageDialog(), null);
    }

    public void kfmacbExit(Activity activity) {
        show(activity, new ExitConfirmDialog(), null);
    }

    public void kfmacbBindAccount(Activity activity) {
        DialogManager.getInstance().showBindAccount(activity);
    }

    /**
     * The listener hears onkfmacbBindAccountResult; nothing comes when no one is logged in.
     */
    public void kfmacbCheckBindAccount(Activity activity) {
        SdkApiHelper.checkBindAccount(context(activity));
    }

    /**
     * Shows the rating dialog when the server's comment settings allow one more showing.
     */
    public void kfmacbComment(Activity activity) {
        // Because && short-circuits, a null activity never uses up a comment turn.
        if (activity != null && UserManager.getInstance().takeCommentTurn()) {
            show(activity, new GuideRewardDialog(), null);
        }
    }

    /**
     * Reopens the rating or comment dialog that the player left to visit a link.
     */
    public void onRestart(Activity activity) {
        // A negative value means there is nothing to restore. With a null activity the method
        // returns before anything is cleared, so a later call that has an activity can still
        // restore the dialog.
        int restoreDialog = UserManager.getInstance().getRestoreDialog();
        if (activity == null || restoreDialog < 0) {
            return;
        }
        if (restoreDialog == UserManager.RESTORE_GUIDE) {
            Bundle args = new Bundle();
            // The guide dialog is reopened with code 1 and the saved index as "number".
            args.putInt("code", 1);
            args.putInt("number", UserManager.getInstance().getRestoreIndex());
            show(activity, new GuideRewardDialog(), args);
        } else {
            // Any non-negative value other than RESTORE_GUIDE reopens the comment copy screen.
            DialogNavigator.getInstance().showCommentCopy(activity, 1);
        }
        // Reached only after a dialog was reopened, never on the early return.
        UserManager.getInstance().updateGuide(-1, -1);
    }

    /**
     * Google and Facebook sign-in answer without an activity result, so there is nothing to take here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs; no request code is acted on here.
        Logger.debug("xwpxoomdmonActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("xwpxoomdmonRequestPermissionsResult requestCode=" + requestCode);
    }

    public void onResume(Activity activity) {
        // A null activity leaves the stored current activity unchanged.
        if (activity != null) {
            UserManager.getInstance().setCurrentActivity(activity);
        }
    }

    public void onPause(Activity activity) {
        Logger.debug("xwpxoomdmonPause");
    }

    public void onStop(Activity activity) {
        Logger.debug("xwpxoomdmonStop");
    }

    public void onDestroy(Activity activity) {
        Logger.debug("xwpxoomdmonDestroy");
    }

    private Context context(Activity activity) {
        // The passed activity wins; null falls back to the activity kept in UserManager, which
        // kfmacbInit stored.
        return activity != null ? activity : UserManager.getInstance().getActivity();
    }

    /**
     * Does nothing for a null activity. Arguments go on before show(), because a fragment takes
     * arguments only before it is added. The tag is the class's simple name, e.g.
     * "ExitConfirmDialog".
     */
    private void show(Activity activity, DialogFragment dialog, Bundle args) {
        if (activity == null) {
            return;
        }
        if (args != null) {
            dialog.setArguments(args);
        }
        dialog.show(activity.getFragmentManager(), dialog.getClass().getSimpleName());
    }
}
