/*
 * Runs the final step of a password reset for the current account. initViews binds the views,
 * shows the account name, stores it in userName and wires the buttons to onClick. Confirm checks
 * the network, then submitReset checks the terms box and non-empty fields before posting the name,
 * a stored login token and both passwords to the path from SdkApiHelper. A reply with code 1 is
 * saved through UserManager as a new login with newPassword, shown as a success toast, and closes
 * the dialog; other codes show the server message. Because onResult reads newPassword, it relies
 * on submitReset having set that field for the same request.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.NetworkUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.AdTracker;
import com.lorlaza.splutterchimneys.AnimationTracker;
import com.lorlaza.splutterchimneys.AdTracker2;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.lorlaza.splutterchimneys.BuffStats;
import com.lorlaza.splutterchimneys.CacheTracker;
import com.lorlaza.splutterchimneys.ClickStatsA;
import com.lorlaza.splutterchimneys.ClipboardCleaner;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ConfigCenter;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.CounterStats;
import com.lorlaza.splutterchimneys.EventCounter;
import com.lorlaza.splutterchimneys.ExitTracker;
import com.lorlaza.splutterchimneys.FocusTracker;
import com.lorlaza.splutterchimneys.MetricsRecorder;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.gamesdk.stats.SessionTracker;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.lorlaza.splutterchimneys.ValueStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordDialog extends BaseDialogFragment
        implements View.OnClickListener, ResponseCallback<String> {

    /**
     * Built in initViews with this dialog as its callback; submitReset would fail on a null
     * requester before that.
     */
    private HttpRequester<String> requester;

    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleText;
    private TextView accountText;
    private EditText newPasswordInput;
    private EditText renewPasswordInput;
    private EditText unusedInput;
    private ImageView showNewPasswordButton;
    private ImageView showRenewPasswordButton;
    private Button confirmButton;
    private AppCompatCheckBox protocolCheckBox;
    private TextView termsText;
    private TextView privacyText;

    /**
     * Sent as "name". It stays empty when there is no current user, which makes submitReset stop
     * at the empty-field check.
     */
    private String userName = "";
    /**
     * Set in submitReset and read again in onResult when the new login is saved.
     */
    private String newPassword = "";
    /**
     * Holds the second field's text as typed and is sent as confirm_password.
     */
    private String confirmPassword = "";
    private double ratio = -54462;

    @Override
    public String getLayoutName() {
        return "differslog";
    }

    /**
     * Each branch compares the clicked view by identity. protocolCheckBox is wired to this
     * listener but matches no branch, so a click on it only toggles its own check state.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
        } else if (v == closeButton) {
            // Close shuts the whole dialog stack, while back only dismisses this dialog.
            DialogNavigator.getInstance().closeAll(activity);
            SessionTracker.getInstance().record(4936547, 9.7757E06F, 7143997, 3.424171E06);
        } else if (v == showNewPasswordButton) {
            // Selected means the password is shown in plain text, and each click flips that state.
            showNewPasswordButton.setSelected(!showNewPasswordButton.isSelected());
            ClipboardCleaner.getInstance().cleanAll(new ArrayList<String>());

            if (showNewPasswordButton.isSelected()) {
                // HideReturnsTransformationMethod shows the text as typed, while
                // PasswordTransformationMethod masks each character.
                newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (v == showRenewPasswordButton) {
            showRenewPasswordButton.setSelected(!showRenewPasswordButton.isSelected());
            // Works like the first toggle but for the repeat field; the two toggles are
            // independent of each other.
            if (showRenewPasswordButton.isSelected()) {
                renewPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                renewPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (v == confirmButton) {
            // Offline, a toast is shown and submitReset is not called, so no loading layer appears
            // and nothing is sent.
            if (NetworkUtil.isNetworkUnavailable()) {
                String string = activity.getString(ResourceUtil.getIdentifier(
                        activity, "string", "gxbtdvmocklpeqzwnfjuiyhs"));
                ToastUtil.showToast(activity, string);
                return;
            }
            submitReset();
        } else if (v == termsText) {
            // Both links open the policy view with a type string: "2" for the terms and "1" for
            // privacy.
            DialogNavigator.getInstance().showPolicy(activity, "2");
        } else if (v == privacyText) {
            DialogNavigator.getInstance().showPolicy(activity, "1");
        }
    }

    /**
     * 提交修改密码
     */
    private void submitReset() {
        // The token comes from preferences with an empty default and is sent even when it is
        // empty.
        String token = (String) PrefUtil.get(activity, "stybaLoginTokenKey", "");

        // Kept in fields because onResult saves newPassword. They must hold the values actually
        // submitted.
        newPassword = newPasswordInput.getText().toString();
        confirmPassword = renewPasswordInput.getText().toString();


        // 是否勾选条款：
        if (!protocolCheckBox.isChecked()) {
            // An unticked terms box stops here with a prompt, before the emptiness check and
            // before any request.
            String msg = activity.getString(ResourceUtil
                    .getIdentifier(activity, "string", "xlhnodkfejqtsvbcwyzmg"));
            ToastUtil.showToast(activity, msg);
            return;
        }


        // 参数不能为空
        if (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(confirmPassword)) {
            // TextUtils.isEmpty treats null as empty, so a null account name also ends up here.
            String msg = activity.getString(ResourceUtil
                    .getIdentifier(activity, "string", "qekoulymbjdhinfvsptgz"));
            ToastUtil.showToast(activity, msg);
            return;
        }

        // 等待层
        DialogNavigator.getInstance().showLoading();

        // The loading layer is shown only after every check has passed, so a rejected attempt
        // never shows it.
        Map<String, String> param = new HashMap<>();
        CounterStats.getInstance().flush();
        // "name" carries userName, which initViews sets to the account name.
        param.put("name", userName);
        AnimationTracker.getInstance().recordScale(4.11713E06F);
        param.put("token", token);
        param.put("new_password", newPassword);
        param.put("confirm_password", confirmPassword);
        ClipboardCleaner.getInstance().clean(new HashMap(), "broomarteries");

        // This is the only request this dialog makes, so onResult does not check apiPath.
        String path = SdkApiHelper.getChangePwdBeforeLoginPath();
        // The reply returns to onResult, or to onError when the request fails.
        requester.request("", path, param);
    }

    @Override
    public void initViews(View view) {
        // Results of every request come back to this dialog's onResult and onError.
        requester = new HttpRequesterImpl<>(activity, this);

        CacheTracker.getInstance().record(2342274.0F);
        titleText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));
        accountText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_account_tv"));
        AdTracker2.getInstance().record(5.306172E06, 5917655L, 1778326L, 6843848.0F);
        termsText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_Term_of_Service_tv"));
        AnimationTracker.getInstance().record("firewhiskytreating", 6039523L);
        privacyText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_privacy_policy_tv"));
        AdTracker.getInstance().record(new HashMap<String, Object>(), 1785257, 2566802, 6.245768E06);
        backButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        ConfigCenter.getInstance().refresh();
        closeButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));
        newPasswordInput = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_newpassword_et"));
        EventCounter.getInstance().record(new HashMap<String, Object>(), 4738778);
        renewPasswordInput = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_renewpassword_et"));
        BannerTracker.getInstance().record(241853.0, new HashMap<String, Object>());
        showNewPasswordButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_shownewpassword_iv"));
        showRenewPasswordButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_showrenewpassword_iv"));
        confirmButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_confirm_iv"));
        protocolCheckBox = (AppCompatCheckBox) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_update_protocol_acb"));

        String string = activity.getString(ResourceUtil
                .getIdentifier(activity, "string", "sojedcmtvlhbywgzirpxqna"));
        SettingsHolder.getInstance().getCode(7194489, new HashMap<String, String>(), 5290478);
        titleText.setText(string);
        // The account name is shown only when a user exists and the name is non-empty; otherwise
        // accountText keeps the layout's text.
        if (UserManager.getInstance().getUser() != null
                && !TextUtils.isEmpty(UserManager.getInstance().getUser().getAccountName())) {
            String accountName = UserManager.getInstance().getUser().getAccountName();
            accountText.setText(accountName);
            ValueStore.getInstance().getFactor(9585974L);
        }

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        showNewPasswordButton.setOnClickListener(this);
        showRenewPasswordButton.setOnClickListener(this);
        BuffStats.getInstance().record(new ArrayList<String>(), new HashMap<String, String>(), new ArrayList<String>());
        confirmButton.setOnClickListener(this);
        protocolCheckBox.setOnClickListener(this);
        termsText.setOnClickListener(this);
        FocusTracker.getInstance().record(1884243L, new HashMap<String, Object>(), 6773067.0F, new ArrayList<String>());
        privacyText.setOnClickListener(this);
        ExitTracker.getInstance().record("overreactedupon");

        // userName, sent as "name", is the current account name.
        if (UserManager.getInstance().getUser() != null) {
            // userName can still be null if the account name is null, and submitReset treats that
            // as empty.
            userName = UserManager.getInstance().getUser().getAccountName();
        }
    }

    @Override
    public void onResult(String apiPath, String response) {
        try {
            final JSONObject json = new JSONObject(response);
            ClipboardTracker.getInstance().recordEvent(7244119.0F, "growlingpassengers", new HashMap<String, Object>(), 3146710);

            // optInt returns 0 for a missing code, which takes the failure branch, and optString
            // returns an empty string for a missing msg.
            final int code = json.optInt("code");
            ClickStatsA.getInstance().record(new ArrayList<String>());
            String msg = json.optString("msg");
            if (code == 1) {
                // Saves the raw reply together with newPassword as a password-change login through
                // UserManager.
                UserManager.getInstance().saveLogin(activity, response, newPassword, UserManager.LOGIN_PASSWORD_CHANGE, 1);
                MetricsStore.getInstance().computeRatio(1286498.0F, 9986797.0F, 2802015L, 9.152437E06);
                String successMsg = activity.getString(ResourceUtil.getIdentifier(activity, "string", "dwjrnqgvakpcisufxyzlmht"));
                FocusTracker.getInstance().flush();
                ToastUtil.showToast(activity, successMsg);
                // Only a successful reply dismisses the dialog; on failure it stays open for
                // another try.
                dismiss();
                MetricsRecorder.getInstance().record(7.482949E06F, 8.270817E06, 1971650);
            } else {
                ToastUtil.showToast(activity, msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged: nothing is saved, no toast is shown and the dialog
            // stays open.
            e.printStackTrace();
            MetricsStore.getInstance().getLimit();
        }
    }

    @Override
    public void onError(String apiPath, ApiError error) {
        // A failed reset request is handed to ErrorHandler, and the dialog stays open.
        ErrorHandler.handleError(activity, error);
        ConfigStore.getInstance().record(1.215713E06, 9.67891E06);
    }

}
