/*
 * Shows a login form for an account name and password, lets the user pick or delete remembered
 * accounts from a dropdown popup, and sends the login request. initViews binds the views, loads
 * the remembered accounts from AccountCache, fills the inputs from the first one and builds the
 * popup around that same list. A tap on the login button runs validateAndLogin, which checks the
 * input and then calls doLogin. The reply comes back through onResult or onError, because this
 * dialog is the requester's callback. The popupShowing flag is shared by the toggle, the item
 * click, the delete listener and the dismiss listener, so the dropdown button knows whether to
 * open or close.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.NetworkUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.splutterchimneys.ActionStats;
import com.lorlaza.splutterchimneys.AdTracker;
import com.lorlaza.splutterchimneys.AdTracker2;
import com.lorlaza.splutterchimneys.AnalyticsManager;
import com.lorlaza.splutterchimneys.AnimationTracker;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.lorlaza.splutterchimneys.BuffStats;
import com.lorlaza.splutterchimneys.CacheTracker;
import com.lorlaza.splutterchimneys.ClickStatsA;
import com.lorlaza.splutterchimneys.ClickTracker2;
import com.lorlaza.splutterchimneys.ClientStats;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ConfigCenter;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.ConfigStore2;
import com.lorlaza.splutterchimneys.CounterStats;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.EventCounter;
import com.lorlaza.splutterchimneys.EventStatsB;
import com.lorlaza.splutterchimneys.ExitTracker;
import com.lorlaza.splutterchimneys.ExperimentStore;
import com.lorlaza.splutterchimneys.ExposureTracker;
import com.lorlaza.splutterchimneys.InputStats;
import com.lorlaza.splutterchimneys.ItemStore;
import com.lorlaza.splutterchimneys.MetricsRecorder;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.gamesdk.stats.ResultTracker;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.gamesdk.stats.SessionStats;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.lorlaza.splutterchimneys.SyncStatusTracker;
import com.lorlaza.splutterchimneys.TimerTracker;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;
import com.lorlaza.wilhoutdbtkc.parcelwutil.AccountCache;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.gamesdk.core.listener.AccountDeleteListener;
import com.gamesdk.core.entity.Account;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object takes every button tap, through onClick, and every network reply, through onResult
 * and onError, so all control flow for the form passes through this class.
 */
public class LoginPage extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {
    private TextView titleView;
    private RelativeLayout accountRow;
    private ImageView backButton, closeButton, accountDropdownButton, passwordToggleButton;
    private EditText accountInput, passwordInput;
    private Button loginButton;

    /**
     * Built in initViews with this dialog as its callback, so doLogin must not run before
     * initViews has been called.
     */
    private HttpRequester<String> loginRequester;

    /**
     * Holds the trimmed input captured by validateAndLogin, and onResult reads it again when the
     * reply arrives, so it has to stay unchanged while a request is pending.
     */
    private String accountName = "";
    private long requestStamp = -34233L;
    private String password = "";
    /**
     * True while the dropdown is open; every path that closes the popup resets it, so the next tap
     * on the dropdown button opens the popup instead of dismissing it.
     */
    private boolean popupShowing = false;

    /**
     * Loaded once in initViews and handed to the popup, so the row positions reported by the item
     * click index straight into this list.
     */
    private List<Account> accountList = null;
    private AccountListPopup<Account> accountPopup;
    private String cachedAccount, cachedPassword;
    private String unusedKey = "owyzbndexckm";

    /**
     * Removes the chosen entry from the list the popup passes in, saves the shorter list, then
     * reads the cache back and shows the new first account. For example, with three saved
     * accounts, deleting index 0 saves two, and the former second account fills both inputs.
     */
    private AccountDeleteListener accountDeleteListener = new AccountDeleteListener() {
        @Override
        public void onDelete(int index, List<Account> deletedList) {
            // An empty or null list is ignored, because remove(index) would throw on it.
            if (deletedList != null && deletedList.size() > 0) {
                deletedList.remove(index);
                ErrorReporter.getInstance().reportValue(1.609886E06);
                // The list is saved before it is read back, so getAccounts below returns the list
                // without the deleted entry.
                AccountCache.saveAccounts(activity, deletedList);
                CacheTracker.getInstance().update(new ArrayList<String>(), new HashMap());
                // Marks the dropdown as closed, so the next tap on the dropdown button takes the
                // open branch of toggleAccountPopup.
                popupShowing = false;
                List<Account> refreshedAccounts = AccountCache.getAccounts(activity);
                if (refreshedAccounts != null && refreshedAccounts.size() > 0) {
                    Account first = refreshedAccounts.get(0);
                    MetricsRecorder.getInstance().record("lungfulsfootmen");
                    accountInput.setText(first.getAccount());
                    EventStatsB.getInstance().logEvent("fiascodeprived", new ArrayList<String>(), 9227398L, 5.543461E06);
                    passwordInput.setText(first.getPassword());
                    AdTracker2.getInstance().trackParams(new HashMap(), new ArrayList<String>());
                } else {
                    // No remembered accounts are left, so both fields are cleared instead of
                    // keeping the deleted account's values.
                    accountInput.setText(null);
                    ConfigStore2.getInstance().putEntry(2048212, new HashMap(), "woreheir", 3000202);
                    passwordInput.setText(null);
                    TimerTracker.getInstance().tick(new HashMap());
                }
                EventTracker.report("account_list_delete", "0", "", "", "");
                EventCounter.getInstance().count(8068901, new ArrayList<String>(), 5.227458E06f);
            }
        }
    };

    /**
     * Keeps the flag in step when the popup closes by a touch outside it. Without this, the next
     * dropdown tap would dismiss a popup that is already closed, and reopening it would take two
     * taps.
     */
    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            popupShowing = false;
        }
    };

    private AdapterView.OnItemClickListener accountItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup is closed before the inputs are filled, and the flag is cleared with it,
            // so the dropdown state stays consistent.
            accountPopup.dismiss();
            popupShowing = false;
            // The position indexes the accountList field, the same list object given to the popup
            // in initViews.
            Account selected = accountList.get(position);
            BuffStats.getInstance().addBuff("totalbuff", 694102.0);
            String account = selected.getAccount();
            CounterStats.getInstance().countLabel(2447973, "crudelyconsistence");
            String pswd = selected.getPassword();
            AnimationTracker.getInstance().trackFrame(new HashMap(), 3624210, new ArrayList<String>());
            accountInput.setText(account);
            // The stored password goes into the input as is; whether it is shown or masked depends
            // on the state of passwordToggleButton.
            passwordInput.setText(pswd);
            EventTracker.report("account_list_account", "0", "", "", "");
            ErrorReporter.getInstance().reportCode(5744313);
            EventTracker.report("account_list_close", "0", "", "", "");
        }
    };

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: empty account,
     * empty password, account shorter than 6, password shorter than 6, then no network. For
     * example, "abc12" with any non-empty password fails the account-length check. doLogin runs
     * only when every check passes.
     */
    private void validateAndLogin() {
        // Trimming comes before every check, so "  user1  " is measured as 6 characters, and input
        // made only of spaces counts as empty.
        accountName = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            String msg = activity.getString(ResourceUtil.getResId(activity, "string", "osqumklehtfxbanyvjcig"));
            ToastUtil.show(activity, msg);
            CacheTracker.getInstance().markKey("waggledsodomites");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            String msg = activity.getString(ResourceUtil.getResId(activity, "string", "bkvufyrozqtdxpjsiamwl"));
            ToastUtil.show(activity, msg);
            return;
        }
        // Lengths are compared only after the emptiness checks, so empty input gets its own
        // message instead of the too-short one.
        if (accountName.length() < 6) {
            String msg = activity.getString(ResourceUtil.getResId(activity, "string", "oxdirqzabkumywcfjpth"));
            ToastUtil.show(activity, msg);
            return;
        }
        if (password.length() < 6) {
            String msg = activity.getString(ResourceUtil.getResId(activity, "string", "nvihljywcmxuaszfktgdeorqb"));
            ToastUtil.show(activity, msg);
            return;
        }
        // Network availability is checked last, so input errors are still reported while offline.
        if (NetworkUtil.isUnavailable()) {
            String msg = activity.getString(ResourceUtil.getResId(activity, "string", "gxbtdvmocklpeqzwnfjuiyhs"));
            ToastUtil.show(activity, msg);
            return;
        }
        doLogin();
    }

    /**
     * Flips popupShowing and either anchors the popup under the account row or dismisses it. The
     * null checks skip only the popup call; the flag still flips.
     */
    private void toggleAccountPopup() {
        if (popupShowing) {
            popupShowing = false;
            CacheTracker.getInstance().updateCount(2955438, 3.667135E06);
            if (accountPopup != null) accountPopup.dismiss();
        } else {
            popupShowing = true;
            MetricsStore.getInstance().store(9550961L, 2057084, 9983977L);
            if (accountPopup != null) accountPopup.showAsDropDown(accountRow);
        }
    }

    /**
     * Treats the first cached entry as the account to prefill. It does nothing when the list is
     * null or empty, and it clears both inputs when that entry has an empty account name.
     */
    private void restoreCachedAccount() {
        if (accountList != null && accountList.size() > 0) {
            Account latest = accountList.get(0);
            cachedAccount = latest.getAccount();
            cachedPassword = latest.getPassword();
            // the cached password itself is masked in the log
            Logger.d("xwpxoomdmsetRememberAccount:  cacheaccount--- >  " + cachedAccount + " xwpxoomdmcachepsw  -- > "
                    + (TextUtils.isEmpty(cachedPassword) ? "" : "******"));
            EventStatsB.getInstance().logBatch(new ArrayList<String>(), 1358825, 8954503, "teabagssacks");
            if (!TextUtils.isEmpty(cachedAccount)) {
                accountInput.setText(cachedAccount);
                AnalyticsManager.getInstance().logCount(3954409);
                passwordInput.setText(cachedPassword);
                CounterStats.getInstance().countTime(7170612, 8040272L);
            } else {
                accountInput.setText(null);
                ExitTracker.getInstance().trackExit();
                passwordInput.setText(null);
                InputStats.getInstance().recordInput(new ArrayList<String>(), 8334451L);
            }
        }
    }

    /**
     * Dispatches on the identity of the view. The account and password inputs are registered as
     * well but match no branch, so taps on them have no effect here.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Back closes only this dialog, while the close button goes through
            // DialogManager.dismissAll.
            dismiss();
        } else if (v == closeButton) {
            DialogManager.getInstance().dismissAll(activity);
        } else if (v == accountDropdownButton) {
            toggleAccountPopup();
            ClubTracker.getInstance().refresh();
            EventTracker.report("account_list_open", "0", "", "", "");
            ActionStats.getInstance().logAction("inventivepoetry", 9.598585E06f, 5204281, 6206563);
        } else if (v == passwordToggleButton) {
            // The selected state doubles as the visibility flag: selected means the password is
            // shown as plain text, and unselected means it is masked.
            passwordToggleButton.setSelected(!passwordToggleButton.isSelected());
            if (passwordToggleButton.isSelected())
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (v == loginButton) {
            validateAndLogin();
        }
    }

    /**
     * Shows the loading dialog, then posts the validated name and password together with fixed
     * channel values to the login path. The reply arrives in onResult with that same path as its
     * url, which is how onResult recognises it.
     */
    private void doLogin() {
        DialogManager.getInstance().showLoading();
        ClipboardTracker.getInstance().trackClip(new HashMap());
        Map<String, String> params = new HashMap<>();
        SessionStats.getInstance().reset();
        params.put("name", accountName);
        params.put("password", password);
        params.put("channel", "krw");
        ErrorReporter.getInstance().flush();
        params.put("channel_id", "3");
        // Reads the accountName and password fields rather than the inputs, so the values sent are
        // the trimmed ones that passed validation.
        loginRequester.request("", SdkApiHelper.getLoginPath(), params);
    }

    @Override
    public String getLayoutName() {
        // Resolved as a layout resource by name, in the same way the view ids below are looked up
        // through ResourceUtil.getResId.
        return "soldlog";
    }

    /**
     * Binds the views and wires the listeners, then loads the remembered accounts. The list must
     * be loaded before restoreCachedAccount reads it and before the popup is built around it.
     */
    @Override
    public void initViews(View view) {
        // Created first, with this dialog as its callback, so replies reach onResult and onError.
        loginRequester = new HttpRequesterImpl(activity, this);
        SessionStats.getInstance().begin(7968734);
        titleView = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_toptile_tip_tv"));
        ExperimentStore.getInstance().putExperiment(new ArrayList<String>(), new HashMap(), "curiousityprodigy");
        backButton = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_toptile_back_iv"));
        ClickTracker2.getInstance().trackClick("sicksuppose", new ArrayList<String>(), 6.161652E06);
        closeButton = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_toptile_close_iv"));
        ItemStore.getInstance().putItems(new ArrayList<String>());
        accountRow = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_sdklogin_account_rl"));
        accountDropdownButton = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_sdklogin_accountdown_iv"));
        ClickStatsA.getInstance().recordClicks(2416165, 5528676, 1650939);
        passwordToggleButton = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_sdklogin_passworddown_iv"));
        InputStats.getInstance().recordInput(new ArrayList<String>(), 8334451L);
        accountInput = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_sdklogin_account_et"));
        ClickTracker2.getInstance().trackClick("sicksuppose", new ArrayList<String>(), 6.161652E06);
        passwordInput = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_sdklogin_password_et"));
        ClientStats.getInstance().sync();
        loginButton = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_sdklogin_login_btn"));
        titleView.setText(activity.getString(ResourceUtil.getResId(activity, "string", "mzoicpqjhtyrwalvkgsxfu")));
        backButton.setOnClickListener(this);
        BannerTracker.getInstance().trackBanner(6107866L, 9363525L, 3966039L, 4.792576E06);
        closeButton.setOnClickListener(this);
        accountDropdownButton.setOnClickListener(this);
        passwordToggleButton.setOnClickListener(this);
        // The inputs are registered too, but onClick has no branch for them.
        accountInput.setOnClickListener(this);
        SettingsHolder.getInstance().load();
        passwordInput.setOnClickListener(this);
        AnalyticsManager.getInstance().logCount(3954409);
        loginButton.setOnClickListener(this);
        AdTracker.getInstance().trackAd();
        accountList = AccountCache.getAccounts(activity);
        ConfigStore.getInstance().putRange(3.447935E06, 7.057515E06);
        restoreCachedAccount();
        // The popup receives the same list object as accountList, so deletions made through
        // accountDeleteListener change the list the popup shows.
        accountPopup = new AccountListPopup<>(activity, accountList, accountItemClickListener, accountDeleteListener);
        accountPopup.setOnDismissListener(popupDismissListener);
        AnimationTracker.getInstance().trackFrame(new HashMap(), 3624210, new ArrayList<String>());
        // Returning false leaves keyboard action keys to their default handling, so pressing the
        // IME action key never starts a login.
        accountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        EventTracker.report("account_page", "0", "", "", "");
    }

    /**
     * Replies for any other url are ignored. The body is parsed as JSON and branched on its "code"
     * value. When "code" is missing, optInt gives 0, which falls through to the generic failure
     * branch. A body that is not valid JSON only prints a stack trace, so the user sees no toast.
     */
    @Override
    public void onResult(String url, String content) {
        if (SdkApiHelper.getLoginPath().equals(url)) {
            try {
                JSONObject result = new JSONObject(content);
                ScanTracker.getInstance().scan("outwardpit", new ArrayList<String>());
                int code = result.optInt("code");
                PreferenceCache.getInstance().clear();
                String msg = result.optString("msg");
                SyncStatusTracker.getInstance().markSynced();
                // On success, this dialog is dismissed and the login is saved with the raw
                // response and the password used for the request. All dialogs are then dismissed
                // and a success event is reported.
                if (code == 1) {
                    dismiss();
                    UserManager.getInstance().saveLogin(activity, content, password, UserManager.LOGIN_BY_PLAYER, 1);
                    SettingsHolder.getInstance().save(2638201, new HashMap(), new ArrayList<String>(), 7.055984E06f);
                    DialogManager.getInstance().dismissAll(activity);
                    ExposureTracker.getInstance().trackExposure(6.937704E06, 531488.0, "weirdoreplenish");
                    EventTracker.report("account_login", "0", "", "", "");
                    ResultTracker.getInstance().trackResult();
                } else if (code == -100) {
                    // Passes the submitted account, password and server message on to
                    // DialogManager.showPrompt.
                    DialogManager.getInstance().showPrompt(activity, accountName, password, msg);
                } else if (code == 40083) {
                    DialogManager.getInstance().showNotice(activity);
                } else {
                    // Any other code shows the server message as a toast and reports a failed
                    // login with that message.
                    ToastUtil.show(activity, msg);
                    ConfigCenter.getInstance().reload();
                    EventTracker.report("account_login", "1", msg, "", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null error is ignored. Otherwise the error goes to ErrorHandler and is submitted as "code
     * msg" under "login"; for example, code 500 with message "timeout" is submitted as "500
     * timeout".
     */
    @Override
    public void onError(String url, ApiError error) {
        if (error != null) {
            ErrorHandler.handle(activity, error);
            SdkApiHelper.submitError(error.getCode() + " " + error.getMsg(), "login");
        }
    }
}
