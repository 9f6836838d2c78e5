/*
 * Singleton that opens every SDK dialog through one private open method. That method records the
 * activity, attaches the arguments, remembers the dialog and shows it tagged with its class's
 * simple name. The recorded activity feeds currentActivity, which showLoading and
 * switchToPlatformAccount use because they receive no activity. closeAll empties the remembered
 * list and also sweeps the given activity's fragment manager, so dialogs shown without open are
 * closed too. Argument keys differ between dialogs, e.g. old_code for phone and oldcode for email,
 * and each must match what its dialog reads.
 */
package com.sdk.core.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderInfo;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the SDK dialogs on an activity's fragment manager with their arguments, keeps one loading
 * indicator, and closes every SDK dialog at once. DialogManager hands out the same instance.
 */
public class DialogNavigator {

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static DialogNavigator instance;

    /**
     * Grows with every open and is emptied only by closeAll, so dialogs the user has already
     * closed stay here until then.
     */
    private final List<BaseDialogFragment> openDialogs = new ArrayList<>();
    /**
     * The activity of the latest open; it is checked with isFinishing before reuse.
     */
    private Activity lastActivity;
    /**
     * At most one loading dialog exists; this field is null when none is shown.
     */
    private ProgressDialog loading;

    private DialogNavigator() {
    }

    /**
     * Synchronized, so two threads making the first call cannot create two instances.
     */
    public static synchronized DialogNavigator getInstance() {
        if (instance == null) {
            instance = new DialogNavigator();
        }
        return instance;
    }

    private void open(Activity activity, BaseDialogFragment dialog, Bundle args) {
        lastActivity = activity;
        // Arguments must be set before show. With null args, the dialog gets no bundle.
        if (args != null) {
            dialog.setArguments(args);
        }
        openDialogs.add(dialog);
        // The tag is the class's simple name, so two dialogs of the same class share a tag.
        dialog.show(activity.getFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * The activity of the last dialog opened while it is still alive, else the SDK's activity.
     */
    private Activity currentActivity() {
        if (lastActivity != null && !lastActivity.isFinishing()) {
            return lastActivity;
        }
        // Falls back to UserManager's activity, which can be null; showLoading checks for that.
        return UserManager.getInstance().getActivity();
    }

    // ---- loading indicator ----

    public void showLoading() {
        // A second call while the indicator is showing does nothing, so indicators never stack.
        if (loading != null && loading.isShowing()) {
            return;
        }
        Activity activity = currentActivity();
        // Without a live activity no indicator is shown, since a dialog cannot be attached to a
        // finishing one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loading = new ProgressDialog(activity);
        // Not cancelable, so the back key does not close it; only hideLoading does.
        loading.setCancelable(false);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the indicator was not showing, so the next showLoading builds a fresh
        // one.
        loading = null;
    }

    // ---- closing ----

    /** Dismisses the loading indicator and every SDK dialog, including ones opened elsewhere. */
    public void closeAll(Context context) {
        // Hides the indicator first, so it never outlives the dialogs.
        hideLoading();
        for (BaseDialogFragment dialog : openDialogs) {
            // Null once the dialog has left its activity.
            if (dialog.getFragmentManager() != null) {
                // dismissAllowingStateLoss still works after the activity has saved its state,
                // where dismiss would throw.
                dialog.dismissAllowingStateLoss();
            }
        }
        // Cleared after the loop, since removing entries during iteration would throw.
        openDialogs.clear();
        if (context instanceof Activity) {
            // The second sweep catches BaseDialogFragments in the given activity that never passed
            // through open. A non-Activity context skips this sweep.
            for (Fragment fragment : ((Activity) context).getFragmentManager().getFragments()) {
                if (fragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Same as closeAll.
     */
    public void dismissAll(Context context) {
        closeAll(context);
    }

    // ---- login and account ----

    /** Platform-account login page. */
    public void showPlatformAccount(Activity activity) {
        open(activity, new LoginPage(), null);
    }

    /** "Continue logging in?" prompt after the server answers -100. */
    public void showPrompt(Activity activity, String name, String password, String msg) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("password", password);
        args.putString("msg", msg);
        open(activity, new LoginDialog(), args);
    }

    /**
     * Takes the same three arguments as showPrompt but opens RegisterPromptDialog.
     */
    public void showRegisterConflict(Activity activity, String name, String password, String msg) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("password", password);
        args.putString("msg", msg);
        open(activity, new RegisterPromptDialog(), args);
    }

    public void showNotice(Activity activity) {
        open(activity, new NoticeDialog(), null);
    }

    /** Bind page (Facebook, Google, ...). */
    public void showBindAccount(Activity activity) {
        open(activity, new BindAccountDialog2(), null);
    }

    /** Switch-account page. */
    public void showSwitchAccount(Activity activity) {
        open(activity, new BindAccountDialog(), null);
    }

    /** Security reminder before switching; type 1 Facebook, 2 platform account, 3 Google. */
    public void showBindTypeDialog(Activity activity, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        open(activity, new SecurityChoiceDialog(), args);
    }

    /**
     * Security reminder for an account without binding (account page, change-password row); type
     * 0 makes its continue button only close it.
     */
    public void showBindPrompt(Activity activity) {
        // Type 0 lies outside the 1 to 3 used for the switch reminders.
        showBindTypeDialog(activity, 0);
    }

    /** Account page row mfwgt_accountp_rp_ll: related policies (terms, privacy, deletion). */
    public void showRelatedPolicy(Activity activity) {
        open(activity, new RelatedPolicyDialog(), null);
    }

    /** Switch to the platform account from SecurityChoiceDialog (type 2). */
    public void switchToPlatformAccount(String userId) {
        // Opens on currentActivity, which must return a live activity, since open reads its
        // fragment manager.
        showPlatformAccount(currentActivity());
    }

    public void openChangePassword(Activity activity) {
        open(activity, new ChangePasswordDialog(), null);
    }

    /** Set a password for an account that has none. */
    public void openSetPassword(Activity activity) {
        open(activity, new ResetPasswordDialog(), null);
    }

    /** Agreement page; type "1" privacy policy, "2" terms of service. */
    public void showPolicy(Activity activity, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        open(activity, new AgreementWebDialog(), args);
    }

    // ---- phone binding ----

    public void showPrimaryBind(Activity activity) {
        open(activity, new BindMobileDialog(), null);
    }

    public void showPrimaryBound(Activity activity, String phone) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        open(activity, new PhoneBindDialog(), args);
    }

    /** Verify the bound phone by SMS before changing it. */
    public void openPhoneBind(Activity activity, String phone) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        open(activity, new PhoneResetDialog(), args);
    }

    /** Bind the new phone, with the code that verified the old one. */
    public void openResetPassword(Activity activity, String code) {
        Bundle args = new Bundle();
        args.putString("old_code", code);
        // Same dialog as showPrimaryBind; only the old_code argument differs between the two
        // calls.
        open(activity, new BindMobileDialog(), args);
    }

    // ---- email binding ----

    public void showSecondaryBind(Activity activity) {
        open(activity, new EmailBindDialog(), null);
    }

    public void showSecondaryBound(Activity activity, String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        open(activity, new EmailBindDialog2(), args);
    }

    /** Verify the bound email by code before changing it. */
    public void showVerifyEmail(Activity activity, String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        open(activity, new BindEmailDialog(), args);
    }

    /** Bind the new email, with the code that verified the old one. */
    public void showResetEmail(Activity activity, String code) {
        Bundle args = new Bundle();
        args.putString("oldcode", code);
        // Same dialog as showSecondaryBind; the only difference is the oldcode argument, spelled
        // without the underscore used in old_code.
        open(activity, new EmailBindDialog(), args);
    }

    // ---- payment, refund, comment ----

    public void showCoinConfirm(Activity activity, OrderInfo orderInfo) {
        Bundle args = new Bundle();
        // Copies three OrderInfo values into the arguments, so orderInfo must not be null. The pay
        // token is stored under the key order_token.
        args.putString("order_id", orderInfo.getOrderId());
        args.putString("order_token", orderInfo.getPayToken());
        args.putString("product_id", orderInfo.getProductId());
        open(activity, new FlatAffirmDialog(), args);
    }

    public void showCoinGuide(Activity activity) {
        open(activity, new BannerDialog(), null);
    }

    public void showRefundDialog(Activity activity) {
        open(activity, new RefundDialog(), null);
    }

    /** Comment copy dialog; code 1 restores it after the user comes back from the link. */
    public void showCommentCopy(Activity activity, int code) {
        Bundle args = new Bundle();
        args.putInt("code", code);
        open(activity, new CommentCopyDialog(), args);
    }
}
