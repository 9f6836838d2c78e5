/*
 * Keeps one process-wide instance holding the SDK's shared state: the activities, the logged-in
 * user and password, the init and popup data from the server, and the listener for web-page
 * logouts. A login answer enters through saveLogin. It updates the fields and preferences and the
 * account list in AccountCache, then calls the game's listener and starts follow-up requests
 * through SdkApiHelper. Config resolves dialog settings, trying popup data first and init data
 * second. Web pages open through openWebPage, which replaces the logout listener each time.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.gamesdk.core.entity.Account;
import com.lorlaza.mistakeseasidegasbw.ServerInfo;
import com.lorlaza.mistakeseasidegasbw.LoginResultInfo;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.AreaCodeParser;
import com.lorlaza.wilhoutdbtkc.greenhousessunburnttform.CallbackHolder;
import com.lorlaza.wilhoutdbtkc.premildesttener.LogoutCallback;
import com.lorlaza.wilhoutdbtkc.stuffyivity.Certaintysoundingity;
import com.lorlaza.wilhoutdbtkc.untientity.BaseResponse;
import com.lorlaza.wilhoutdbtkc.untientity.CoinGuideInfo;
import com.lorlaza.wilhoutdbtkc.untientity.CoinInfo;
import com.lorlaza.wilhoutdbtkc.untientity.CommentInfo;
import com.lorlaza.wilhoutdbtkc.untientity.ProductList;
import com.lorlaza.wilhoutdbtkc.untientity.SdkRpcgInfo;
import com.lorlaza.wilhoutdbtkc.untientity.UserInfoHolder;
import com.lorlaza.wilhoutdbtkc.untientity.UserProfile;
import com.sdk.core.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's state: the activity, the logged-in user, the init data and the popups' settings. It
 * also stores each login and tells the game about it.
 */
public class UserManager {
    /**
     * Preference keys written on every stored login: token, user id, account name and password.
     */
    public static final String KEY_TOKEN = "stybaLoginTokenKey";
    public static final String KEY_ACCOUNT = "stybaLoginAccountKey";
    public static final String KEY_PASSWORD = "stybaPswFastKey";
    public static final String KEY_USER_ID = "stybaLoginUserIdKey";
    /**
     * saveLogin's first int: a password change or reset, which is no new login.
     */
    public static final int LOGIN_PASSWORD_CHANGE = 1;
    /**
     * saveLogin's first int: a login the player started.
     */
    public static final int LOGIN_BY_PLAYER = 3;
    /**
     * saveLogin's second int: a newly generated account, and a third-party account.
     */
    public static final int ACCOUNT_GENERATED = 0;
    /**
     * A third-party login is never added to the remembered account list.
     */
    public static final int ACCOUNT_THIRD_PARTY = 2;
    /**
     * The dialog onRestart reopens: the rating dialog, or the comment copy dialog.
     */
    public static final int RESTORE_GUIDE = 0;
    public static final int RESTORE_COMMENT_COPY = 1;

    private static UserManager instance;

    public long startTime;
    public String workServiceUrl = "";
    public int productListState;
    public String customerServiceLink = "";

    /**
     * activity is the one given to setActivity. currentActivity may later point at another screen,
     * and getCurrentActivity prefers it.
     */
    private Activity activity;
    private Activity currentActivity;
    /**
     * The application context, kept so that pages can still open when no activity is passed.
     */
    private Context context;

    private BaseResponse loginResult;
    private BaseResponse.UserData userData;
    /**
     * Never null, because saveLogin turns a null password into an empty one; hasPassword therefore
     * only checks for emptiness.
     */
    private String password = "";
    private ServerInfo serverInfo;

    private UserInfoHolder.Data initData;
    private ProductList productList;
    private Double rechargeTotal;
    private CommentInfo commentInfo;
    private String commentState;
    /**
     * How many times takeCommentTurn has allowed the rating dialog since the comment settings were
     * last set.
     */
    private int commentShownTimes;
    private CoinInfo coinInfo;
    private CoinGuideInfo coinGuideInfo;
    private UserProfile coinConfirmInfo;
    private SdkRpcgInfo rpcgInfo;
    private final Config config = new Config();

    private boolean errorTimeSubmitted;
    /**
     * Order ids already verified in this process; they are lost when the process ends, and adding
     * the same id twice keeps one entry.
     */
    private final Set<String> verifiedOrders = new HashSet<>();

    /**
     * -1 in both fields means there is no dialog to restore.
     */
    private int restoreDialog = -1;
    private int restoreIndex = -1;

    /**
     * Starts as a no-op listener and stays non-null, because openWebPage also replaces a null
     * callback with NoLogout.
     */
    private LogoutCallback accountListener = new NoLogout();

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Also resets currentActivity to this activity, so call setCurrentActivity after this when
     * another screen is in front. A null activity leaves the stored context as it was.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.currentActivity = activity;
        if (activity != null) {
            this.context = activity.getApplicationContext();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        // Falls back to the main activity when no current one has been set or it was cleared to
        // null.
        return currentActivity != null ? currentActivity : activity;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Stores a login answer (the whole envelope) and the password used: the prefs the next start
     * logs in with, the user, and the account in the remembered list. Then tells the game: a
     * switch when the player logged in while someone was logged in, otherwise a login. A password
     * change is stored without telling anyone.
     */
    public void saveLogin(Context ctx, String rawJson, String pwd, int loginType, int accountType) {
        // A failed parse, or an answer without user data, changes nothing, not even the stored
        // preferences.
        BaseResponse response = AreaCodeParser.parseLoginResponse(rawJson);
        if (response == null || response.getData() == null) {
            Logger.info("xwpxoomdmsaveLogin: no user in " + rawJson);
            return;
        }
        // Read before userData is replaced, because it decides below between a switch and a new
        // login.
        boolean wasLoggedIn = userData != null;
        loginResult = response;
        userData = response.getData();
        password = pwd == null ? "" : pwd;
        // orEmpty keeps nulls out of the preferences, so later reads get an empty string rather
        // than null.
        PrefUtil.put(ctx, KEY_TOKEN, orEmpty(userData.getToken()));
        PrefUtil.put(ctx, KEY_USER_ID, orEmpty(userData.getUserId()));
        PrefUtil.put(ctx, KEY_ACCOUNT, orEmpty(userData.getName()));
        PrefUtil.put(ctx, KEY_PASSWORD, password);
        // The account list and the dialogs need an Activity. When ctx is not one, the stored main
        // activity stands in, and if neither exists those steps are skipped.
        Activity act = ctx instanceof Activity ? (Activity) ctx : activity;
        // A third-party account or a blank name is left out of the list, while a generated or
        // password account moves to its front.
        if (accountType != ACCOUNT_THIRD_PARTY && act != null && !TextUtils.isEmpty(userData.getName())) {
            rememberAccount(act, userData.getName(), password);
        }
        // A password change returns here, after the new password has been stored, so the game
        // hears nothing and no follow-up requests go out.
        if (loginType == LOGIN_PASSWORD_CHANGE) {
            return;
        }
        // The game is told the player is new when the server sends is_new 1 or the account was
        // just generated; is_new 0 with ACCOUNT_GENERATED still gives true.
        LoginResultInfo info = new LoginResultInfo(userData.getToken(), userData.getUserId(),
                userData.getIsNew() == 1 || accountType == ACCOUNT_GENERATED);
        // Worked case: LOGIN_BY_PLAYER while a user is already held gives onSwitchAccount. The
        // same login at first start, or any other loginType, gives onLoginSuccess.
        if (loginType == LOGIN_BY_PLAYER && wasLoggedIn) {
            CallbackHolder.getInstance().getListener().onSwitchAccount(info);
        } else {
            CallbackHolder.getInstance().getListener().onLoginSuccess(info);
        }
        // These requests start only after the new user is stored and the game has been told.
        SdkApiHelper.fetchAndroidComment(ctx, userData);
        SdkApiHelper.getMyRecharge();
        SdkApiHelper.fetchWorkServiceUrl();
        SdkApiHelper.submitCallTime();
        if (act != null) {
            SdkApiHelper.checkRefundPop(act, "0");
        }
        if (act != null && !TextUtils.isEmpty(userData.getUpdateUrl())) {
            // The update dialog opens only when the answer carries an update URL and an activity
            // is at hand.
            new UpdateDialog().show(act.getFragmentManager(), "UpdateDialog");
        }
    }

    /**
     * Puts the account first in the remembered list, dropping its older entry.
     */
    private void rememberAccount(Activity act, String name, String pwd) {
        // Trace: with [b, a] stored and a login as a, the list becomes [a, b], and the a entry
        // carries the password just used.
        List<Account> accounts = AccountCache.getAccounts(act);
        List<Account> updated = new ArrayList<>();
        updated.add(new Account(name, pwd));
        // Gson returns null for a stored JSON null, so a null list is treated as empty.
        if (accounts != null) {
            for (Account account : accounts) {
                // Names are compared exactly and case-sensitively, so "Ann" and "ann" remain two
                // entries.
                if (!name.equals(account.getAccount())) {
                    updated.add(account);
                }
            }
        }
        AccountCache.saveAccounts(act, updated);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public BaseResponse.UserData getUserData() {
        return userData;
    }

    /**
     * getUser and getUserInfo return the same object as getUserData.
     */
    public BaseResponse.UserData getUser() {
        return userData;
    }

    public BaseResponse.UserData getUserInfo() {
        return userData;
    }

    /**
     * The last login answer; null until someone has logged in.
     */
    public BaseResponse getLoginResult() {
        return loginResult;
    }

    public String getUserId() {
        // Empty rather than null before any login, or when the server sent no id.
        return userData != null ? orEmpty(userData.getUserId()) : "";
    }

    public String getName() {
        return userData != null ? orEmpty(userData.getName()) : "";
    }

    public boolean hasPassword() {
        // False after any login that was saved with a null or empty password.
        return !TextUtils.isEmpty(password);
    }

    /**
     * Whether the account is tied to a third-party login (channel 1 Google, 2 Facebook).
     */
    public boolean isBound() {
        if (userData == null) {
            return false;
        }
        String channel = userData.getLoginChannel();
        // Putting the constant first means a null channel cannot throw; it simply reads as
        // unbound.
        return "1".equals(channel) || "2".equals(channel);
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setInitData(UserInfoHolder.Data initData) {
        this.initData = initData;
    }

    /**
     * Takes the customer-service link from the init data.
     */
    public void applyInitData() {
        // The link changes only for a non-empty URL, so later init data without one keeps the
        // previous link.
        if (initData != null && initData.getConfig() != null
                && !TextUtils.isEmpty(initData.getConfig().getCustomerServiceUrl())) {
            customerServiceLink = initData.getConfig().getCustomerServiceUrl();
        }
    }

    public UserInfoHolder.Data getInitResult() {
        return initData;
    }

    /**
     * getNoticeConfig returns the same init data as getInitResult.
     */
    public UserInfoHolder.Data getNoticeConfig() {
        return initData;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The app's version name and code.
     */
    public String getVersionInfo() {
        // Empty until setActivity has supplied a context.
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Gives the name and then the code in brackets, for example 1.2.0 (12); any lookup
            // failure gives an empty string.
            return info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            return "";
        }
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public void setRechargeTotal(Double rechargeTotal) {
        this.rechargeTotal = rechargeTotal;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public void setCoinGuideInfo(CoinGuideInfo coinGuideInfo) {
        this.coinGuideInfo = coinGuideInfo;
    }

    public void setCoinConfirmInfo(UserProfile coinConfirmInfo) {
        this.coinConfirmInfo = coinConfirmInfo;
    }

    public void setRpcgInfo(SdkRpcgInfo rpcgInfo) {
        this.rpcgInfo = rpcgInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        // New comment settings reset the count, so the popup may again show its full number of
        // times.
        this.commentShownTimes = 0;
    }

    public void setCommentState(String commentState) {
        this.commentState = commentState;
    }

    public CommentInfo getGuideConfig() {
        return commentInfo;
    }

    /**
     * Whether the rating dialog may show now: the server's comment settings say show, and it has
     * been shown fewer times than they allow. A true answer counts as one showing.
     */
    public boolean takeCommentTurn() {
        // Worked case: with is_show "1" and pop_times "2", the first two calls return true and
        // raise the count to 2, and the third returns false.
        if (commentInfo == null || commentInfo.getData() == null
                || !"1".equals(commentInfo.getData().getIsShow())) {
            return false;
        }
        int popTimes;
        try {
            popTimes = Integer.parseInt(commentInfo.getData().getPopTimes());
        } catch (NumberFormatException e) {
            popTimes = 0;
        }
        if (commentShownTimes >= popTimes) {
            return false;
        }
        commentShownTimes++;
        commentState = "1";
        return true;
    }

    /**
     * Remembers which dialog (RESTORE_GUIDE or RESTORE_COMMENT_COPY) to reopen when the player
     * comes back from a link, and the selected item; -1 forgets it.
     */
    public void updateGuide(int dialog, int index) {
        restoreDialog = dialog;
        restoreIndex = index;
    }

    public int getRestoreDialog() {
        return restoreDialog;
    }

    public int getRestoreIndex() {
        return restoreIndex;
    }

    public void setErrorTimeSubmitted(boolean errorTimeSubmitted) {
        this.errorTimeSubmitted = errorTimeSubmitted;
    }

    public boolean isErrorTimeSubmitted() {
        return errorTimeSubmitted;
    }

    public boolean isOrderVerified(String orderId) {
        return verifiedOrders.contains(orderId);
    }

    public void addVerifiedOrder(String orderId) {
        verifiedOrders.add(orderId);
    }

    public void openBindPage(Activity activity, int type) {
        // Opens nothing itself; it only asks SdkApiHelper for the bind info of the given type.
        SdkApiHelper.getAccountBindInfo(activity, type);
    }

    public void openPayPage(String url) {
        // Pay pages and plain URLs open with a no-op logout listener, which replaces any callback
        // a cancellation page set earlier.
        openWebPage(getCurrentActivity(), url, new NoLogout());
    }

    public void openUrl(String url) {
        openWebPage(getCurrentActivity(), url, new NoLogout());
    }

    /**
     * An empty link falls back to the work-service URL from the server.
     */
    public void openCustomerService(String url) {
        // If workServiceUrl is also empty, openWebPage only logs and nothing opens.
        openWebPage(getCurrentActivity(), TextUtils.isEmpty(url) ? workServiceUrl : url, new NoLogout());
    }

    /**
     * Opens the account-cancellation page; the callback hears when the page reports the logout.
     */
    public void showCancellation(Activity activity, String url, LogoutCallback callback) {
        openWebPage(activity, url, callback);
    }

    public LogoutCallback getAccountListener() {
        return accountListener;
    }

    private void openWebPage(Context from, String url, LogoutCallback callback) {
        // The listener is replaced before any check, so even a call that opens nothing drops the
        // previous callback.
        accountListener = callback != null ? callback : new NoLogout();
        if (from == null) {
            // With no activity given, the application context is used.
            from = context;
        }
        if (from == null || TextUtils.isEmpty(url)) {
            Logger.info("xwpxoomdmopenWebPage: nothing to open url=" + url);
            return;
        }
        Intent intent = new Intent(from, Certaintysoundingity.class);
        // Certaintysoundingity gets the address under the extra key "url".
        intent.putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * The web page's logout for pages opened without a callback: nothing to do.
     */
    private static class NoLogout implements LogoutCallback {
        @Override
        public void onLogout() {
            Logger.info("xwpxoomdmlogout from a page without a callback");
        }
    }

    /**
     * The SDK settings the dialogs read. The coin popups' own settings, once fetched, come before
     * the init data's; a missing guide or pay-confirm style reads as an empty one.
     */
    public class Config {
        public int getAccountState() {
            // 0 until init data with a config has arrived.
            return initConfig() != null ? initConfig().getAccountState() : 0;
        }

        public String getPrivacyUrl() {
            // Null, not empty, while there is no init config.
            return initConfig() != null ? initConfig().getPrivacyUrl() : null;
        }

        public String getServiceUrl() {
            return initConfig() != null ? initConfig().getServiceUrl() : null;
        }

        public CoinGuideInfo.Data getGuide() {
            // Once the coin guide request has stored data, that data wins even when the init
            // config also has a guide.
            if (coinGuideInfo != null && coinGuideInfo.getData() != null) {
                return coinGuideInfo.getData();
            }
            if (initConfig() != null && initConfig().getGuide() != null) {
                return initConfig().getGuide();
            }
            // Returns a new empty Data on each call, so callers never get null, though its getters
            // may.
            return new CoinGuideInfo.Data();
        }

        public UserProfile.Data getPayConfirmStyle() {
            if (coinConfirmInfo != null && coinConfirmInfo.getData() != null) {
                return coinConfirmInfo.getData();
            }
            if (initConfig() != null && initConfig().getPayConfirmStyle() != null) {
                return initConfig().getPayConfirmStyle();
            }
            return new UserProfile.Data();
        }

        public UserInfoHolder.RefundConfig getRefundConfig() {
            return initConfig() != null ? initConfig().getRefundConfig() : null;
        }

        /**
         * Evaluated on every read, so new init data takes effect without rebuilding Config.
         */
        private UserInfoHolder.Config initConfig() {
            return initData != null ? initData.getConfig() : null;
        }
    }
}
