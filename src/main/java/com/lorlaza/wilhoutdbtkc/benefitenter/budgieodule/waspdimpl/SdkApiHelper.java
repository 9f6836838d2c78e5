/*
 * Sends the SDK's account, payment, coin, refund-prompt and reporting requests to the game server
 * and acts on the JSON replies. Each public method builds a RequestParams (base parameters first,
 * then its own fields), posts it asynchronously through ServerConfig to a path from one of the
 * getters, and treats "code" 1 in the reply as success. The results are written to the UserManager
 * and OrderStore singletons, to PrefUtil keys such as the stored login token, to dialogs opened
 * through DialogNavigator, or to the CallbackHolder listener. Several methods pass control on from
 * inside their callbacks. Login recovery runs refreshLoginToken → refreshLoginTokenSilently →
 * silentLogin → registerAccount → registerWithChannel. Payment runs getDirectCharge → getOrder →
 * checkPlatformCoinSwitch → getCoinInfo → confirmCoinPopup or getCoinGuidePop, and store purchases
 * are confirmed by payVerify or payVerifyPreReg.
 */
package com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.lorlaza.mistakeseasidegasbw.ServerInfo;
import com.lorlaza.mistakeseasidegasbw.RoleInfo;
import com.lorlaza.mistakeseasidegasbw.PayData;
import com.lorlaza.mistakeseasidegasbw.ConsumerData;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.EncodeUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.HashUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.JsonUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.UrlOpener;
import com.lorlaza.splutterchimneys.ActionLogger;
import com.lorlaza.splutterchimneys.ActionRecorder;
import com.lorlaza.splutterchimneys.ActionStats;
import com.lorlaza.splutterchimneys.ActionTracker;
import com.lorlaza.splutterchimneys.ActivityTracker;
import com.lorlaza.splutterchimneys.AdTracker;
import com.lorlaza.splutterchimneys.Analytics;
import com.lorlaza.splutterchimneys.AnalyticsManager;
import com.lorlaza.splutterchimneys.AnimationTracker;
import com.lorlaza.splutterchimneys.BannerLoader;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.lorlaza.splutterchimneys.CacheTracker;
import com.lorlaza.splutterchimneys.ChatTracker;
import com.lorlaza.splutterchimneys.ClickStats;
import com.lorlaza.splutterchimneys.ClickTracker;
import com.lorlaza.splutterchimneys.ClientStats;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ConfigCenter;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.DataSession;
import com.lorlaza.splutterchimneys.DeviceTracker;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.EventCollector;
import com.lorlaza.splutterchimneys.EventCounter;
import com.lorlaza.splutterchimneys.EventStats;
import com.lorlaza.splutterchimneys.ExitTracker;
import com.lorlaza.splutterchimneys.ExperimentStore;
import com.lorlaza.splutterchimneys.FocusTracker;
import com.lorlaza.splutterchimneys.GameTracker;
import com.lorlaza.splutterchimneys.GoogleReporterHolder;
import com.lorlaza.splutterchimneys.ImpressionTracker;
import com.lorlaza.splutterchimneys.ItemStore;
import com.lorlaza.splutterchimneys.LaunchTracker;
import com.lorlaza.splutterchimneys.MetricsRecorder;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.lorlaza.splutterchimneys.PopupTracker;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.lorlaza.splutterchimneys.ProfileTracker;
import com.lorlaza.splutterchimneys.ProgressTracker;
import com.lorlaza.splutterchimneys.PromptTracker;
import com.lorlaza.splutterchimneys.PurchaseTracker;
import com.lorlaza.splutterchimneys.ReportTracker;
import com.lorlaza.splutterchimneys.RoleTracker;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.lorlaza.splutterchimneys.SessionTracker;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.lorlaza.splutterchimneys.ShareTracker;
import com.lorlaza.splutterchimneys.StatsReporter;
import com.lorlaza.splutterchimneys.SubscriptionTracker;
import com.lorlaza.splutterchimneys.TaskTracker;
import com.lorlaza.splutterchimneys.TimerTracker;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.splutterchimneys.ValueTracker;
import com.lorlaza.splutterchimneys.WebTracker;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.AreaCodeParser;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.HttpCallback;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.RequestParams;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.ServerConfig;
import com.lorlaza.wilhoutdbtkc.factslling.CoinPayHelper;
import com.lorlaza.wilhoutdbtkc.factslling.PayHelper;
import com.lorlaza.wilhoutdbtkc.galleonsacceptinglugin.AdPayHelper;
import com.lorlaza.wilhoutdbtkc.greenhousessunburnttform.CallbackHolder;
import com.lorlaza.wilhoutdbtkc.greenhousessunburnttform.PlatformHelper;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderInfo;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderStore;
import com.lorlaza.wilhoutdbtkc.memorizedparty.PurchaseReporter;
import com.lorlaza.wilhoutdbtkc.memorizedparty.RevenueReporter;
import com.lorlaza.wilhoutdbtkc.parcelwutil.RandomUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.sdk.core.dialog.DialogNavigator;
import com.lorlaza.wilhoutdbtkc.untientity.AccountInfo;
import com.lorlaza.wilhoutdbtkc.untientity.AppInfo;
import com.lorlaza.wilhoutdbtkc.untientity.BaseResponse;
import com.lorlaza.wilhoutdbtkc.untientity.BindResponse;
import com.lorlaza.wilhoutdbtkc.untientity.CoinGuideInfo;
import com.lorlaza.wilhoutdbtkc.untientity.CoinInfo;
import com.lorlaza.wilhoutdbtkc.untientity.CommentInfo;
import com.lorlaza.wilhoutdbtkc.untientity.ProductDetail;
import com.lorlaza.wilhoutdbtkc.untientity.ProductList;
import com.lorlaza.wilhoutdbtkc.untientity.SdkRpcgInfo;
import com.lorlaza.wilhoutdbtkc.untientity.UserInfoHolder;
import com.lorlaza.wilhoutdbtkc.untientity.UserProfile;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method is static, so the class keeps no per-call state of its own apart from the
 * static initRetryCount. Everything the methods share lives in UserManager, OrderStore and the
 * PrefUtil keys they read and write. Every reply is handled inside the HttpCallback given to
 * ServerConfig.post, so none of these methods returns a result to its caller.
 */
public class SdkApiHelper {

    private static final String LOG_TAG = "Quantitydel";
    public static int refundPopCount = 0;
    /**
     * Counts failed initPlatform requests for the whole process. It is only ever incremented in
     * this class and never reset, so the 200-attempt cap in initPlatform is a budget for the
     * process's lifetime, not for each call.
     */
    public static int initRetryCount = 0;
    private byte unusedByteA = 0x43;
    private long unusedLongB = 50041L;
    private byte unusedByteC = 0x45;
    private float unusedFloatD = 10946.0f;
    private byte unusedByteE = 0x38;
    private String unusedStringF = "gpjovlsqehtdfz";
    private String unusedStringG = "litxqmbogzjvpk";
    private int unusedIntH = 10855;
    private String unusedStringI = "svijmuopnkxfw";
    private String unusedStringJ = "lkawdsrpenhtmvf";
    private long unusedLongK = 30756L;
    private double unusedDoubleL = 64065.0;
    private String unusedStringM = "zxuhreqiawyvbd";
    private String unusedStringN = "bswpzduqxakfcti";
    private long unusedLongO = 89322L;
    private byte unusedByteP = 0x3A;

    /**
     * Each path getter returns the relative endpoint that is passed as the second argument to
     * ServerConfig.post. The text is built from the listed fragments by StringUtil.concatStrings,
     * so changing an endpoint means editing the fragments. The getters run again on every request;
     * nothing caches their result. This path is used by checkBindAccount.
     */
    public static String getBindStatePath() {
        ClickTracker.getInstance().refresh();
        CacheTracker.getInstance().record(new HashMap(), new ArrayList<String>(), Integer.valueOf(2587340), Integer.valueOf(5715317));
        return StringUtil.concatStrings(new String[]{"sdk/getBin", "dState"});
    }

    /**
     * Endpoint posted by initPlatform, together with the get_adjust_event flag.
     */
    public static String getSsPath() {
        GameTracker.getInstance().record(5989640, new HashMap(), 6.631596E06, 9740835L);
        return StringUtil.concatStrings(new String[]{"sdk/ge", "tSs"});
    }

    /**
     * Endpoint for the password login in refreshLoginTokenSilently, which sends the stored account
     * name and password.
     */
    public static String getLoginPath() {
        PopupTracker.getInstance().record(9749350L, new HashMap());
        ConfigStore.getInstance().record(7160543L, Integer.valueOf(4993872));
        return StringUtil.concatStrings(new String[]{"sdk/l", "ogin"});
    }

    /**
     * Endpoint for refreshLoginToken, which exchanges an existing token and user id for a new
     * session.
     */
    public static String getRefreshTokenPath() {
        ClipboardTracker.getInstance().record(new HashMap());
        return StringUtil.concatStrings(new String[]{"sdk/refres", "hToken"});
    }

    /**
     * Endpoint for checkPlatformCoinSwitch, whose reply type chooses between the coin purchase and
     * the coin info lookup.
     */
    public static String getCoinSwitchPath() {
        return StringUtil.concatStrings(new String[]{"Platfo", "rmCoin/ge", "tSwitch"});
    }

    /**
     * Endpoint for silentLogin's lookup of a name tied to the device. It is sent with only the
     * base parameters.
     */
    public static String getNameByDevicePath() {
        return StringUtil.concatStrings(new String[]{"sdk/get", "NameBy", "Device"});
    }

    public static String getSendEmailVcodePath() {
        BannerTracker.getInstance().record(7377833L, 4546101L, 3684493L, 2.12043E06);
        BannerTracker.getInstance().record("spellworkvisited");
        return StringUtil.concatStrings(new String[]{"user/sen", "dEmai", "lVcode"});
    }

    /**
     * Endpoint for getCoinInfo, the second step of the platform-coin flow.
     */
    public static String getCoinInfoPath() {
        GoogleReporterHolder.getInstance().record(2976887, "tonesstruck", new HashMap());
        ClickStats.getInstance().update();
        ItemStore.getInstance().record(9798314L, 8353712);
        return StringUtil.concatStrings(new String[]{"Platfo", "rmCoin/ge", "tCoinInfo"});
    }

    /**
     * Shared by registerAccount and registerWithChannel. The two calls differ only in the
     * channel_id and in the optional force_login field.
     */
    public static String getRegisterPath() {
        ValueStore.getInstance().record("detourscanoe", 9.439474E06F, 7.815187E06);
        ScanTracker.getInstance().record(new HashMap(), Integer.valueOf(7135177));
        return StringUtil.concatStrings(new String[]{"sdk/r", "egister"});
    }

    /**
     * Shared by bindFacebookAccount and bindGoogleAccount. These two differ only in the channel_id
     * and in the third-party token they send.
     */
    public static String getThirdUserPath() {
        RoleTracker.getInstance().record(974363.0F, 6.716668E06F, 2066757);
        ReportTracker.getInstance().refresh();
        return StringUtil.concatStrings(new String[]{"sdk/bin", "dThirdU", "ser"});
    }

    /**
     * Endpoint for getAccountBindInfo, which decides between the bound and bind dialogs.
     */
    public static String getBindInfoPath() {
        BannerTracker.getInstance().record(9.153664E06, new HashMap());
        return StringUtil.concatStrings(new String[]{"UserCenter/", "getBindInfo"});
    }

    /**
     * Shared by submitError, submitErrorTime and submitCallTime. The server tells these reports
     * apart only by the error_type field each one sets.
     */
    public static String getSubmitErrorPath() {
        ExitTracker.getInstance().record(Integer.valueOf(4472453), new HashMap(), "undoendowed", 4668465L);
        return StringUtil.concatStrings(new String[]{"sdk/ge", "tAndroi", "dError"});
    }

    public static String getChangePwdPath() {
        return StringUtil.concatStrings(new String[]{"sdk/ch", "angePw", "dBefor", "eLogin"});
    }

    public static String getChangePwdBeforeLoginPath() {
        return StringUtil.concatStrings(new String[]{"sdk/chan", "gePwdBe", "foreLogin"});
    }

    /**
     * Endpoint for getCoinGuidePop, reached when getCoinInfo's reply type is 2.
     */
    public static String getCoinGuidePopPath() {
        return StringUtil.concatStrings(new String[]{"Pla", "tformCoin/coi", "nGuidePop"});
    }

    /**
     * Endpoint for confirmCoinPopup, reached when getCoinInfo's reply type is 1.
     */
    public static String getCoinConfirmPopPath() {
        DataSession.getInstance().record(new HashMap(), "dunghillbit", "shakyseason");
        return StringUtil.concatStrings(new String[]{"Platf", "ormCoin/co", "inConfirmPop"});
    }

    // Logs in again with the stored account and password, falling back to a device login.
    private static void refreshLoginTokenSilently(final Context context) {
        // Both stored values are read with "" as the default, so a missing key is treated the same
        // as an empty one. Either case sends control straight to silentLogin at the else branch.
        final String pwd = (String) PrefUtil.get(context, "stybaPswFastKey", "");
        BannerTracker.getInstance().record(9.153664E06, new HashMap());
        final String name = (String) PrefUtil.get(context, "stybaLoginAccountKey", "");
        SubscriptionTracker.getInstance().record(new HashMap(), new ArrayList<String>());

        // The password login is tried only when both the password and the account name are
        // non-empty. If either is missing, no login request is sent and the device-based path runs
        // instead.
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)) {
            RequestParams requestParams = new RequestParams();
            ExitTracker.getInstance().refresh();
            requestParams.getBaseParams();
            AnalyticsManager.getInstance().record(7350516L, 3.750979E06, Integer.valueOf(8211986));
            requestParams.getParams().put("name", name);
            requestParams.getParams().put("password", pwd);
            // The channel and channel_id are fixed here. registerAccount sends channel_id "4" and
            // its fallback sends "3", so the server receives a different channel for each route
            // into an account.
            requestParams.getParams().put("channel", "krw");
            requestParams.getParams().put("channel_id", "3");
            TimerTracker.getInstance().record(new HashMap(), 5.214303E06);
            // The callback captures context and pwd. The same password is handed to saveLogin
            // together with the raw reply, using the flags 2 and 1, which are the same values
            // refreshLoginToken passes.
            ServerConfig.getInstance().post("", SdkApiHelper.getLoginPath(), requestParams.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        BaseResponse response = AreaCodeParser.parseLoginResponse(result);
                        // Success needs both code 1 and non-null data. A code-1 reply with null
                        // data saves nothing and does not fall back either, so the flow simply
                        // stops.
                        if (response != null && response.getCode() == 1) {
                            if (response.getData() != null) {
                                UserManager.getInstance().saveLogin(context, result, pwd, 2, 1);
                                ProfileTracker.getInstance().refresh();
                            }
                        } else {
                            // Any non-1 code, or a reply that AreaCodeParser turns into null,
                            // moves on to the device-based login. An exception thrown while
                            // parsing is only printed and stops the chain.
                            SdkApiHelper.silentLogin(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    // A transport failure is only logged. Unlike a rejected login, it does not
                    // fall back to silentLogin, so no new session is created until some other call
                    // runs.
                    Logger.info("hfgwnRefreshLoginToken code=" + code + "msg=" + errorString);
                }
            });
        } else {
            SdkApiHelper.silentLogin(context);
        }
    }

    public static String getEmailVcodePath() {
        MetricsRecorder.getInstance().record(6.575246E06, 4.965352E06);
        return StringUtil.concatStrings(new String[]{"user/sen", "dEmail", "Vcode"});
    }

    public static String getServerLoginPath() {
        ActionTracker.getInstance().record(9144886L, new HashMap(), "tapestriesexhort");
        return StringUtil.concatStrings(new String[]{"sdk/server", "Login"});
    }

    public static String getRpcPath() {
        return StringUtil.concatStrings(new String[]{"sdk/", "rPCg"});
    }

    public static String getLogoutEnablePath() {
        ActionRecorder.getInstance().update();
        return StringUtil.concatStrings(new String[]{"user/", "checkGameLogoutEnable"});
    }

    /**
     * Fire-and-forget report of an error text under a type label such as "register", "init",
     * "active" or "pay". Both callbacks only log, so a failed report is never retried and the
     * caller learns nothing of the outcome.
     */
    public static void submitError(String error, String errorType) {
        RequestParams params = new RequestParams();
        EventCollector.getInstance().record(9.609481E06F, 7792219);
        params.getBaseParams();
        params.getBaseParams().put("error", error);
        params.getBaseParams().put("error_type", errorType);
        ServerConfig.getInstance().post("", SdkApiHelper.getSubmitErrorPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.info("hfgwnSubmitError " + result);
                BannerTracker.getInstance().record("spellworkvisited");
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("hfgwnSubmitError code=" + code + "msg=" + errorString);
                SettingsHolder.getInstance().update();
            }
        });
    }

    /**
     * Asks the server to end the session identified by the stored login token. It changes nothing
     * locally, and the stored token and UserManager state are left as they were. Every exception,
     * including ones thrown while building the request, is swallowed.
     */
    public static void logout(Context context) {
        try {
            // A missing token is sent as "" rather than skipping the request.
            String loginToken = (String) PrefUtil.get(context, "stybaLoginTokenKey", "");
            AnimationTracker.getInstance().record(3.216508E06F, 735221);
            RequestParams params = new RequestParams();
            DataSession.getInstance().record(new HashMap(), "dunghillbit", "shakyseason");
            params.getBaseParams();
            GameTracker.getInstance().record(2.23041E06, 3406194L, new HashMap(), 8.462357E06);
            params.getParams().put("token", loginToken);

            ServerConfig.getInstance().post("", StringUtil.concatStrings(new String[]{"sdk/l", "ogout"}), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug("xwpxoomdmlogout  " + result);
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmlogout  code=" + code + " xwpxoomdmerrorString=" + errorString);
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * First step of the re-login chain: it exchanges the given token and user id for a new
     * session. When the server rejects them, control moves to refreshLoginTokenSilently, then to
     * silentLogin, and then to registerAccount, each stage handing over to the next one when
     * rejected.
     */
    public static void refreshLoginToken(final Context context, String token, String userId, final String pwd) {
        Logger.info("reshtoken ");
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("token", token);
        params.getParams().put("user_id", userId);
        ServerConfig.getInstance().post("", SdkApiHelper.getRefreshTokenPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseResponse response = AreaCodeParser.parseLoginResponse(result);
                    // As in the password login, only code 1 with non-null data saves the session.
                    // Code 1 with null data stops the chain silently.
                    if (response != null && response.getCode() == 1) {
                        if (response.getData() != null) {
                            UserManager.getInstance().saveLogin(context, result, pwd, 2, 1);
                        }
                    } else {
                        // A rejected token is retried with the stored password, not with the same
                        // token, so a new refresh attempt cannot loop on one bad token.
                        SdkApiHelper.refreshLoginTokenSilently(context);
                        ExitTracker.getInstance().record();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PromptTracker.getInstance().record(847111, 3945459, 2243165, new HashMap());
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                // A transport failure is logged only. The fallback chain starts only on a reply
                // that the server actually rejected.
                Logger.info("hfgwnRefreshLoginToken code=" + code + "msg=" + errorString);
            }
        });
    }

    /**
     * Asks the server, with only the base parameters, whether a name is already tied to this
     * device. Every reply that parses as JSON ends in registerAccount. For example,
     * {"code":1,"data":{"name":"abc"}} calls registerAccount(context, "abc"), while a null name or
     * any non-1 code calls registerAccount(context, ""), which generates new credentials.
     */
    public static void silentLogin(final Context context) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        ServerConfig.getInstance().post("", SdkApiHelper.getNameByDevicePath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Logger.debug("xwpxoomdmsilentLogin --- > success" + result);
                    Log.e(LOG_TAG, "hfgwnHttpCallBackListener:result -- > " + result);
                    JSONObject json = new JSONObject(result);
                    Analytics.getInstance().record(new HashMap(), new ArrayList<String>());
                    int code = json.optInt("code");
                    // The message is read but not used. Only the code and the name decide which
                    // branch runs.
                    json.optString("msg");
                    if (1 == code) {
                        JSONObject data = json.optJSONObject("data");
                        if (data.isNull("name")) {
                            SdkApiHelper.registerAccount(context, "");
                            ClipboardTracker.getInstance().record(new HashMap());
                        } else {
                            String name = data.optString("name");
                            StatsReporter.getInstance().record(Integer.valueOf(8637303), 6.298656E06F, Integer.valueOf(7623177), 3.789524E06);
                            SdkApiHelper.registerAccount(context, name);
                            DataSession.getInstance().record("mannertrifle", 5.781073E06F, 2985144, 1697839);
                        }
                    } else {
                        SdkApiHelper.registerAccount(context, "");
                        MetricsStore.getInstance().refresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActionTracker.getInstance().record(7.316696E06, "zigzaggedroaring", new ArrayList<String>(), 1176936L);
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("hfgwnSilentLogin code=" + code + "msg=" + errorString);
                // A transport failure also registers a freshly generated account, so only a reply
                // that fails to parse as JSON ends the flow without registering.
                SdkApiHelper.registerAccount(context, "");
                MetricsStore.getInstance().record(1478173L, 1823461, 4274338L);
            }
        });
    }

    /**
     * Registers the given device name with an empty password as account type 1. When the name is
     * empty, it instead generates a name and a numeric password typed
     * UserManager.ACCOUNT_GENERATED. The outcome then depends on the server code. Exceptions
     * thrown while building or posting are reported through submitError with type "register".
     */
    public static void registerAccount(final Context context, String name) {
        try {
            EventStats.getInstance().update();
            // pwd and accountType are each assigned exactly once on each branch. That keeps them
            // effectively final, so the anonymous callback below can read them. name is
            // reassigned, which is why finalName holds a copy for the callback.
            String pwd;
            int accountType;
            if (TextUtils.isEmpty(name)) {
                // The generated name is RandomUtil.randomNumber() appended to
                // StringUtil.randomLetters(). The password is a separate random number turned into
                // a string by concatenating it with "".
                String generatedName = StringUtil.randomLetters() + RandomUtil.randomNumber();
                TimerTracker.getInstance().record(3.59643E06F, new ArrayList<String>(), 5758703L, 5.755513E06);
                pwd = "" + RandomUtil.randomNumber();
                accountType = UserManager.ACCOUNT_GENERATED;
                name = generatedName;
            } else {
                accountType = 1;
                pwd = "";
            }
            RequestParams params = new RequestParams();
            ValueStore.getInstance().record(770780.0F);
            params.getBaseParams();
            params.getParams().put("name", name);
            params.getParams().put("password", pwd);
            params.getParams().put("password_2", pwd);
            // This path registers on channel_id "4". The 40083 branch below retries on channel "3"
            // through registerWithChannel.
            params.getParams().put("channel_id", "4");
            final String finalName = name;
            ServerConfig.getInstance().post("", SdkApiHelper.getRegisterPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        ScanTracker.getInstance().reset();
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        EventCollector.getInstance().record("scuttledinventions", Integer.valueOf(1064911));
                        Logger.debug("xwpxoomdmgenerateaccountp --- > code=" + code);
                        // Code 1 saves the session with the account type chosen above. Code -100
                        // opens the register-conflict dialog with the name, password and server
                        // message. Code 40083 starts a fresh generated registration. Any other
                        // code shows the server message as a toast.
                        if (code == 1) {
                            UserManager.getInstance().saveLogin(context, result, pwd, 2, accountType);
                            ActionLogger.getInstance().record(Integer.valueOf(1700324));
                        } else if (code == -100) {
                            // The context is cast to Activity here, so a caller whose reply ends
                            // in code -100 must have passed an Activity. A ClassCastException is
                            // not a JSONException and is not caught by the catch below.
                            DialogNavigator.getInstance().showRegisterConflict((Activity) context, finalName, pwd, msg);
                        } else if (code == 40083) {
                            // The empty name and password make registerWithChannel generate both.
                            // The empty last argument means no force_login field is sent.
                            SdkApiHelper.registerWithChannel(context, "", "", "3", "");
                            ShareTracker.getInstance().record("edgerabbit", Integer.valueOf(8746162), new HashMap(), Integer.valueOf(3075581));
                        } else {
                            ToastUtil.show(context, msg);
                            ErrorReporter.getInstance().record(820015);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.info("hfgwnSilentLogin code=" + code + "msg=" + errorString);
                    SessionTracker.getInstance().record(3.975643E06, 6.08781E06);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or posting the request reach this report.
            // Failures inside the callback are printed or logged there instead.
            SdkApiHelper.submitError(e.getMessage(), "register");
        }
    }

    /**
     * Fetches the user's recharge total and stores it in UserManager. A non-1 code, a missing
     * total or a transport failure leaves the stored value unchanged, and the empty onFailure adds
     * no retry.
     */
    public static void getMyRecharge() {
        try {
            RequestParams params = new RequestParams();
            ScanTracker.getInstance().update();
            params.getBaseParams();
            ServerConfig.getInstance().post("", "sdk/getMyRecharge", params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger.info("xwpxoomdmMyRecharge:" + result);
                        AnalyticsManager.getInstance().record(5.32147E06, 6.674597E06F, new ArrayList<String>());
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        ClipboardTracker.getInstance().record(512765);
                        json.optString("msg");
                        DeviceTracker.getInstance().record(new ArrayList<String>(), 4.002153E06);
                        if (code == 1) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null && !data.isNull("total")) {
                                // optDouble returns NaN when "total" can't be read as a number,
                                // and NaN >= 0.0 is false. So "total":"x" and "total":-5 both keep
                                // the old value, while "total":12.5 stores 12.5.
                                Double total = data.optDouble("total");
                                if (total >= 0.0) {
                                    UserManager.getInstance().setRechargeTotal(total);
                                    ImpressionTracker.getInstance().record(2070137L, 1170667L);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Coin-confirm step, reached from getCoinInfo when its type is 1. It sends the encoded
     * activity and the order id. On code 1 it stores the parsed confirm info in UserManager before
     * opening the confirm dialog, so the info is already in place when the dialog opens for this
     * order.
     */
    public static void confirmCoinPopup(final OrderInfo orderInfo) {
        RequestParams params = new RequestParams();
        EventCollector.getInstance().record(new ArrayList<String>());
        params.getBaseParams();
        MetricsStore.getInstance().record(new HashMap(), new HashMap(), Integer.valueOf(4067631), 4.971244E06F);
        // ver2 is EncodeUtil.encode applied to UserManager's current activity.
        // checkPlatformCoinSwitch, getCoinInfo and getCoinGuidePop send the same value.
        params.getParams().put("ver2", EncodeUtil.encode(UserManager.getInstance().getActivity()));
        params.getParams().put("order_id", orderInfo.getOrderId());
        ServerConfig.getInstance().post("", SdkApiHelper.getCoinConfirmPopPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.debug("xwpxoomdmgetcoinConfirmPopupwindow result--  >  " + result);
                ExperimentStore.getInstance().record(new ArrayList<String>(), new HashMap(), "hootnegotiations");
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    json.optString("msg");
                    // Any code other than 1 ends the coin flow quietly: no dialog is shown and
                    // nothing is stored.
                    if (code == 1) {
                        UserProfile userProfile = AreaCodeParser.parseCoinConfirm(result);
                        EventCollector.getInstance().record(9.609481E06F, 7792219);
                        UserManager.getInstance().setCoinConfirmInfo(userProfile);
                        DialogNavigator.getInstance().showCoinConfirm(UserManager.getInstance().getActivity(), orderInfo);
                        EventStats.getInstance().update();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CacheTracker.getInstance().record(new HashMap(), Integer.valueOf(4594598), new HashMap());
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("xwpxoomdmgetPlatformCoinSwitch code=" + code + "msg=" + errorString);
            }
        });
    }

    /**
     * Fetches the comment-prompt settings for the given user's token. On code 1 it stores the
     * parsed CommentInfo in UserManager. userData is dereferenced directly, so the caller must
     * pass a logged-in user's data.
     */
    public static void fetchAndroidComment(Context context, BaseResponse.UserData userData) {
        Logger.info("hfgwnAndroidComment");
        RequestParams params = new RequestParams();
        MetricsStore.getInstance().update();
        params.getBaseParams();
        params.getParams().put("token", userData.getToken());
        ServerConfig.getInstance().post("", SdkApiHelper.getAndroidCommentPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    ExitTracker.getInstance().record(9692622, 7.409675E06F, 2269480L, new ArrayList<String>());
                    Logger.debug("xwpxoomdmonResponseData: AndroidComment code=" + code + " msg=" + json.optString("msg"));
                    ProfileTracker.getInstance().reset();
                    if (code == 1) {
                        CommentInfo commentInfo = AreaCodeParser.parseComment(result);
                        ConfigCenter.getInstance().refresh();
                        UserManager.getInstance().setCommentInfo(commentInfo);
                        ActionTracker.getInstance().record(7.316696E06, "zigzaggedroaring", new ArrayList<String>(), 1176936L);
                        // is_show, the pop count and the clear flag are only logged here. This
                        // method makes no decision based on them beyond storing the whole
                        // CommentInfo.
                        String isShow = commentInfo.getData().getIsShow();
                        ActionStats.getInstance().record(6.250427E06F, "inattentionfresh");
                        Logger.debug("xwpxoomdmonResponseData: AndroidComment is_show=" + isShow
                                + " xwpxoomdmpop_times=" + Integer.valueOf(commentInfo.getData().getPopTimes()).intValue()
                                + " xwpxoomdmclear=" + commentInfo.getData().getClear());
                        // The comment state is reset to "0" on every code-1 reply, whatever
                        // is_show says.
                        UserManager.getInstance().setCommentState("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("hfgwnAndroidComment code=" + code + "msg=" + errorString);
                ClientStats.getInstance().refresh();
            }
        });
    }

    public static String getAndroidCommentPath() {
        return StringUtil.concatStrings(new String[]{"sdk/andr", "oidCo", "mment"});
    }

    /**
     * Loads the product list for pay channel "1", the same pay_channel_id that getOrder sends.
     * initPlatform calls this after a successful init. Transport failures and synchronous
     * exceptions are ignored.
     */
    public static void queryProductList(Context context) {
        try {
            RequestParams params = new RequestParams();
            GameTracker.getInstance().record(4.308056E06, new HashMap(), 5439431L, 7.704506E06F);
            params.getBaseParams();
            ExitTracker.getInstance().record("moreoverwing");
            params.getParams().put("pay_channel_id", "1");
            ServerConfig.getInstance().post("", "purchase/getProductList", params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger.info("xwpxoomdmGPProductList:" + result);
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        ConfigStore.getInstance().record("fractionallyextreme", new HashMap(), new ArrayList<String>());
                        json.optString("msg");
                        if (code == 1) {
                            ProductList productList = AreaCodeParser.parseProductList(result);
                            BannerLoader.getInstance().refresh();
                            if (productList != null) {
                                // productListState becomes 1 only when a non-null list was parsed.
                                // A null parse or a non-1 code keeps both the old state and the
                                // old list.
                                UserManager.getInstance().productListState = 1;
                                AnimationTracker.getInstance().record(new HashMap(), 9602996, new ArrayList<String>());
                                UserManager.getInstance().setProductList(productList);
                                ConfigStore.getInstance().record("fractionallyextreme", new HashMap(), new ArrayList<String>());
                                // Existing purchases are queried only after the new list is
                                // stored, so that step runs with the list already in place. When
                                // parsing fails, neither step happens.
                                PayHelper.getInstance().queryPurchases();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PreferenceCache.getInstance().record(1.44426E06F, Integer.valueOf(3141013), 4015671, Integer.valueOf(5636219));
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Shared by payVerify and payVerifyPreReg, which send the same purchase fields. Only payVerify
     * counts retries and updates OrderStore.
     */
    public static String getPurchaseVerifyPath() {
        StatsReporter.getInstance().record(Integer.valueOf(7786951), new ArrayList<String>(), new HashMap());
        return StringUtil.concatStrings(new String[]{"purch", "ase/googl", "ePayVerify"});
    }

    /**
     * Shared by loginWithGoogle and loginWithFacebook. The server tells them apart by channel_id
     * "1" or "2".
     */
    public static String getTokenSignPath() {
        ProgressTracker.getInstance().record(new ArrayList<String>(), 356913.0);
        ActionRecorder.getInstance().record(new ArrayList<String>(), new HashMap(), new ArrayList<String>());
        return StringUtil.concatStrings(new String[]{"sdk/tok", "ensig", "nin"});
    }

    /**
     * Endpoint for uploadRoleInfo. Unlike uploadServerInfo, that request carries no sign field.
     */
    public static String getUserInfoPath() {
        ActionRecorder.getInstance().update();
        return StringUtil.concatStrings(new String[]{"sdk/up", "dateGam", "eUserInfo"});
    }

    /**
     * Endpoint for uploadFirebaseToken.
     */
    public static String getUploadDataPath() {
        ClickTracker.getInstance().record(1424203L);
        return StringUtil.concatStrings(new String[]{"sdk/upPus", "hData"});
    }

    /**
     * Registers with the given credentials and channel, generating whatever is missing. An empty
     * name becomes random letters followed by a random number, and an empty password becomes a
     * random number string. The session is always saved as UserManager.ACCOUNT_GENERATED, even
     * when the caller supplied the name.
     */
    public static void registerWithChannel(final Context context, String name, String password, String channelId, final String forceLogin) {
        try {
            if (TextUtils.isEmpty(name)) {
                name = StringUtil.randomLetters() + RandomUtil.randomNumber();
            }

            String pwd;
            // The same value goes into both password and password_2. The server therefore always
            // receives a matching confirmation.
            if (TextUtils.isEmpty(password)) {
                pwd = "" + RandomUtil.randomNumber();
            } else {
                pwd = password;
            }

            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("name", name);
            params.getParams().put("password", pwd);
            params.getParams().put("password_2", pwd);
            params.getParams().put("channel_id", channelId);
            // force_login is sent only when the caller gives a non-empty value. Empty or null
            // leaves the field out entirely.
            if (!TextUtils.isEmpty(forceLogin)) {
                params.getParams().put("force_login", forceLogin);
            }

            ServerConfig.getInstance().post("", SdkApiHelper.getRegisterPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        TaskTracker.getInstance().record(Integer.valueOf(7254061), "superbreward");
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        EventCounter.getInstance().record("venturedrefuge", Integer.valueOf(2994757));
                        Logger.debug("xwpxoomdmgenerateaccountp --- > code=" + code);
                        ErrorReporter.getInstance().record(9.869631E06, "messierellipses", Integer.valueOf(4117099));
                        if (code == 1) {
                            UserManager.getInstance().saveLogin(context, result, pwd, 2, UserManager.ACCOUNT_GENERATED);
                        } else if (code == 40009) {
                            if (TextUtils.isEmpty(forceLogin)) {
                                SdkApiHelper.registerWithChannel(context, "", "", "3", "");
                            }
                        } else {
                            // Every other non-1 code shows the server message. Transport failures
                            // are only logged.
                            ToastUtil.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.info("hfgwnSilentLogin code=" + code + " xwpxoomdmmsg=" + errorString);
                }
            });
        } catch (Exception e) {
            SdkApiHelper.submitError(e.getMessage(), "register");
        }
    }

    /**
     * Signs in with a Facebook access token on channel "2" and the caller's password. name and
     * nickname are both set to userId, and email is sent empty. On code 1 the session is saved as
     * a player login of a third-party account.
     */
    public static void loginWithFacebook(final Context context, String userId, AccessToken accessToken, final String pwd) {
        try {
            JSONObject info = new JSONObject();
            ItemStore.getInstance().record(9798314L, 8353712);
            try {
                // If building the user_info object throws, the request is still sent. user_info
                // then carries the empty object "{}".
                info.put("id", accessToken.getUserId());
                ProgressTracker.getInstance().record(new ArrayList<String>(), 6389511L);
            } catch (JSONException e) {
                e.printStackTrace();
                BannerLoader.getInstance().refresh();
            }

            RequestParams params = new RequestParams();
            BannerTracker.getInstance().record(9.153664E06, new HashMap());
            params.getBaseParams();
            PurchaseTracker.getInstance().update();
            params.getParams().put("id_token", accessToken.getToken());
            params.getParams().put("user_info", info.toString());
            params.getParams().put("name", userId);
            params.getParams().put("email", "");
            params.getParams().put("nickname", userId);
            params.getParams().put("channel_id", "2");
            params.getParams().put("password", pwd);
            ServerConfig.getInstance().post("", SdkApiHelper.getTokenSignPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.info("hfgwnSilentLogin " + result);
                    PopupTracker.getInstance().record(9749350L, new HashMap());
                    try {
                        JSONObject json = new JSONObject(result);
                        ReportTracker.getInstance().record(new HashMap(), 2518218, 4540850, 3.951963E06);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        if (code == 1) {
                            UserManager.getInstance().saveLogin(context, result, pwd, UserManager.LOGIN_BY_PLAYER, UserManager.ACCOUNT_THIRD_PARTY);
                            BannerTracker.getInstance().record(1.779712E06);
                        } else {
                            ToastUtil.show(context, msg);
                            ValueTracker.getInstance().record(9.874003E06F, new HashMap(), 6.834085E06F);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        EventStats.getInstance().record(Integer.valueOf(8544178), 4.727625E06F);
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Links a Facebook account to the logged-in account. It sends the stored login token, the
     * Facebook token, the current account name and login channel, with channel_id "2".
     */
    public static void bindFacebookAccount(final Context context, AccessToken accessToken) {
        try {
            // getUserData() is dereferenced without a check. With no logged-in user the resulting
            // exception is caught by the outer catch, and no request is sent.
            String loginChannel = UserManager.getInstance().getUserData().getLoginChannel();
            ActionLogger.getInstance().record(new HashMap(), 5.413417E06, 9881722);
            String accountName = UserManager.getInstance().getUserData().getName();
            String token = (String) PrefUtil.get(context, "stybaLoginTokenKey", "");
            JSONObject info = new JSONObject();
            ScanTracker.getInstance().record("dictionarieswishes", new ArrayList<String>());
            try {
                info.put("id", accessToken.getUserId());
                ProgressTracker.getInstance().record(new ArrayList<String>(), 356913.0);
            } catch (JSONException e) {
                e.printStackTrace();
                BannerLoader.getInstance().refresh();
            }

            RequestParams params = new RequestParams();
            params.getBaseParams();
            TimerTracker.getInstance().record(7722872L, new ArrayList<String>(), 1843775);
            params.getParams().put("token", token);
            params.getParams().put("id_token", accessToken.getToken());
            params.getParams().put("name", accountName);
            params.getParams().put("channel_id", "2");
            params.getParams().put("login_channel", loginChannel);
            ServerConfig.getInstance().post("", SdkApiHelper.getThirdUserPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        ProgressTracker.getInstance().record(new ArrayList<String>(), 356913.0);
                        if (code == 1) {
                            // On success the token from the reply replaces the stored login token.
                            // Later reads of that key in this class, for logout, uploadRoleInfo,
                            // uploadServerInfo and checkBindAccount, then send the new one.
                            String newToken = json.optJSONObject("data").optString("token");
                            PrefUtil.put(context, "stybaLoginTokenKey", newToken);
                            ReportTracker.getInstance().record();
                            ToastUtil.show(context, msg);
                            ClubTracker.getInstance().record(new ArrayList<String>(), "cafessounded", "scarscredentials");
                        } else {
                            ToastUtil.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TimerTracker.getInstance().update(new HashMap());
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Copies only the user id and the game id from payData. Role, product and extension are left
     * out. The result is serialised with JsonUtil into OrderInfo's consumer data, which payVerify
     * later sends as consumer_data.
     */
    public static ConsumerData buildConsumerData(PayData payData) {
        ConsumerData consumerData = new ConsumerData();
        consumerData.setUser_id(payData.getUser_id());
        consumerData.setGame_id(payData.getGame_id());
        return consumerData;
    }

    /**
     * Creates a server order for payData and then starts either the platform-coin check or an
     * ad-based purchase. With no logged-in user it only shows a toast built from the string
     * resource looked up by identifier, and sends nothing.
     */
    public static void getOrder(final Activity activity, final PayData payData) {
        Logger.info("hfgwnGetOrder");
        if (UserManager.getInstance().getUserData() == null) {
            String errorMsg = activity.getString(ResourceUtil.getIdentifier(activity, "string", "uwdgkocetnhjpzqrxbvfaim"));
            ClickStats.getInstance().record(Integer.valueOf(7059944), 2.774786E06F, "acceptanceflutter");
            ToastUtil.show(activity, errorMsg);
            ExitTracker.getInstance().record(Integer.valueOf(4472453), new HashMap(), "undoendowed", 4668465L);
        } else {
            // The loading dialog shown here is hidden first thing in both callbacks. Every reply
            // therefore dismisses it, even one that then fails to parse.
            DialogNavigator.getInstance().showLoading();
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("user_id", UserManager.getInstance().getUserData().getUserId());
            params.getParams().put("token", UserManager.getInstance().getUserData().getToken());
            params.getParams().put("gid", AppInfo.getGameId());
            params.getParams().put("cp_sid", payData.getCpsid());
            params.getParams().put("role_id", payData.getRole_id());
            params.getParams().put("role_name", payData.getRole_name());
            params.getParams().put("product_id", payData.getProduct_id());
            // product_name is filled with the product id rather than a display name.
            // preRegisterOrder does the same.
            params.getParams().put("product_name", payData.getProduct_id());
            params.getParams().put("extension", payData.getExtension());
            params.getParams().put("pay_channel_id", "1");

            ServerConfig.getInstance().post("", StringUtil.concatStrings(new String[]{"purchas", "e/orderCh", "eckPay"}), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // json, code and msg are declared outside the first try so the second try can
                    // use them. The return in the first catch guarantees they are assigned
                    // whenever the second block runs.
                    JSONObject json;
                    int code;
                    String msg;
                    try {
                        DialogNavigator.getInstance().hideLoading();
                        json = new JSONObject(result);
                        EventCounter.getInstance().record("amazinginferior", Integer.valueOf(2363814), Integer.valueOf(2011586), 7095447L);
                        code = json.optInt("code");
                        msg = json.optString("msg");
                        ItemStore.getInstance().record(9798314L, 8353712);
                        Logger.debug("xwpxoomdmGetOrder code=" + code + " xwpxoomdmmsg=" + msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // Both a non-1 code and a null activity go to the submitError branch,
                        // reported with CoinPayHelper.errorType. In those cases nothing is saved
                        // and no payment starts.
                        if (code == 1 && activity != null) {
                            JSONObject data = json.optJSONObject("data");
                            String payToken = data.optString("pay_token");
                            int firstPay = data.optInt("first_pay");
                            String productPrice = data.optString("product_price");
                            String orderId = data.optString("order_id");
                            WebTracker.getInstance().record(Integer.valueOf(9753649), new HashMap(), "snortedmotion", 9756969);
                            // A non-empty "productid" in the reply overrides payData's product id.
                            // The new id then flows into both the OrderInfo and the ad purchase
                            // below, while an empty value keeps the caller's id.
                            String productId = data.optString("productid");
                            TaskTracker.getInstance().record("epitaphtread", "purposestoken", new HashMap(), 9.209313E06F);
                            if (!TextUtils.isEmpty(productId)) {
                                payData.setProduct_id(productId);
                            }
                            Logger.debug("xwpxoomdmGetOrder orderId=" + orderId + " xwpxoomdmproductid=" + productId);
                            // A null or empty is_open_ad selects the store-order path. Any other
                            // value is handed unchanged to AdPayHelper together with the order id.
                            if (data.isNull("is_open_ad") || TextUtils.isEmpty(data.getString("is_open_ad"))) {
                                OrderInfo orderInfo = new OrderInfo();
                                MetricsRecorder.getInstance().record(6.575246E06, 4.965352E06);
                                orderInfo.setProductId(payData.getProduct_id());
                                Analytics.getInstance().record(2.328596E06, 5920795L, 792782L, 2.984914E06F);
                                orderInfo.setOrderId(orderId);
                                orderInfo.setConsumerData(JsonUtil.toJson(SdkApiHelper.buildConsumerData(payData)));
                                orderInfo.setProductPrice(productPrice);
                                orderInfo.setPayToken(payToken);
                                orderInfo.setFirstPay(firstPay);
                                // The order is saved before the coin-switch check. It is therefore
                                // already in OrderStore, where payVerify later updates and removes
                                // it, whichever path checkPlatformCoinSwitch picks.
                                OrderStore.getInstance().saveOrder(orderInfo);
                                SdkApiHelper.checkPlatformCoinSwitch(activity, orderInfo);
                            } else {
                                AdPayHelper.getInstance().startAdPurchase(activity, payData.getProduct_id(), data.getString("is_open_ad"), orderId);
                            }
                        } else {
                            SdkApiHelper.submitError("GetOrder code=" + code + "msg=" + msg, CoinPayHelper.errorType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    // On transport failure the loading dialog is hidden and the failure logged.
                    // Unlike getDirectCharge, this method does not fall back to another request.
                    DialogNavigator.getInstance().hideLoading();
                    Logger.info("xwpxoomdmgetOrder code=" + code + "msg=" + errorString);
                }
            });
        }
    }

    /**
     * Chooses the payment path for an order. Type 1 hands off to CoinPayHelper.startPurchase, and
     * type 2 moves to getCoinInfo. Any other type, a non-1 code or a transport failure ends the
     * flow without a dialog or a purchase.
     */
    public static void checkPlatformCoinSwitch(final Activity activity, final OrderInfo orderInfo) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("ver2", EncodeUtil.encode(UserManager.getInstance().getActivity()));
        params.getParams().put("order_id", orderInfo.getOrderId());
        ServerConfig.getInstance().post("", SdkApiHelper.getCoinSwitchPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    ConfigCenter.getInstance().record();
                    int code = json.optInt("code");
                    Logger.debug("xwpxoomdmonResponseData: getPlatformCoinSwitch code=" + code + " msg=" + json.optString("msg"));
                    if (code == 1) {
                        int type = json.optJSONObject("data").optInt("type");
                        Logger.debug("xwpxoomdmgetPlatformCoinSwitch type=" + type);
                        if (1 == type) {
                            CoinPayHelper.getInstance().startPurchase(activity, orderInfo);
                        } else if (2 == type) {
                            SdkApiHelper.getCoinInfo(orderInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("xwpxoomdmgetPlatformCoinSwitch code=" + code + "msg=" + errorString);
            }
        });
    }

    /**
     * Fetches the platform init data. On code 1 it stores and applies the data, loads the product
     * list and sets up AdPayHelper with the plugin config. Transport failures are retried once a
     * second, while a reply that is rejected or can't be parsed is reported and not retried.
     */
    public static void initPlatform(final Activity activity) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("get_adjust_event", "1");
        EventCollector.getInstance().record(9.609481E06F, 7792219);
        ServerConfig.getInstance().post("", SdkApiHelper.getSsPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    AnalyticsManager.getInstance().record();
                    String msg = json.optString("msg");
                    ClientStats.getInstance().refresh();
                    if (1 == code) {
                        Logger.debug("xwpxoomdminitsuccess ");
                        UserInfoHolder userInfoHolder = AreaCodeParser.parseInitResponse(result);
                        ReportTracker.getInstance().record(5.486239E06, new ArrayList<String>(), Integer.valueOf(2048829), 1.661062E06F);
                        // setInitData must come before applyInitData, which takes no arguments.
                        // The same parsed data also feeds AdPayHelper's plugin config two steps
                        // later.
                        UserManager.getInstance().setInitData(userInfoHolder.getData());
                        SettingsHolder.getInstance().record(Integer.valueOf(5028469), new HashMap(), new ArrayList<String>(), 5.846547E06F);
                        UserManager.getInstance().applyInitData();
                        SdkApiHelper.queryProductList(activity);
                        AnimationTracker.getInstance().record(new ArrayList<String>(), 3.522691E06, 6.811583E06);
                        AdPayHelper.getInstance().initialize(activity, userInfoHolder.getData().getPluginConfig());
                        LaunchTracker.getInstance().record(new HashMap(), Integer.valueOf(9158365), 3147578, Integer.valueOf(5590283));
                    } else {
                        Logger.debug("xwpxoomdminitfail " + result);
                        ConfigStore.getInstance().record(6.532471E06F, 674919.0, 1.164623E06F, "cringingbuckle");
                        // A rejected init is reported as event "init" with status "1" and the
                        // server message. It still falls through to PlatformHelper.start below.
                        EventTracker.report("init", "1", msg, "", "");
                    }
                    // PlatformHelper.start runs after both an accepted and a rejected reply. It
                    // does not run when the reply isn't valid JSON, because the catch skips this
                    // line.
                    PlatformHelper.getInstance().start(activity);
                    ProfileTracker.getInstance().reset();
                } catch (JSONException e) {
                    e.printStackTrace();
                    CacheTracker.getInstance().update("fingernaillawfully");
                    EventTracker.report("init", "1", "", e.getMessage(), "");
                    ClickStats.getInstance().record(Integer.valueOf(7059944), 2.774786E06F, "acceptanceflutter");
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                // Failures with code -2 are not sent to submitError. They are still logged and
                // still retried.
                if (code != -2) {
                    SdkApiHelper.submitError("code=" + code + " msg=" + errorString, "init");
                    ActionTracker.getInstance().record("vehiclemeadow");
                }
                Logger.info("hfgwnPlatFormInit code=" + code + "msg=" + errorString);
                // The counter is shared across calls. The first request plus 199 retries gives 200
                // attempts: after the 200th failure the count is 200, the check is false and no
                // retry is scheduled.
                SdkApiHelper.initRetryCount++;
                ClubTracker.getInstance().refresh();
                // Retry once a second, at most 200 times.
                if (SdkApiHelper.initRetryCount < 200) {
                    // new Handler() binds to the Looper of the thread running onFailure. Each
                    // retry is a fresh initPlatform call with the same activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SdkApiHelper.initPlatform(activity);
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * Fetches the work-service URL into UserManager.workServiceUrl. On code 1 with a data object,
     * a missing "url" still overwrites the field, with "" from optString. Every failure is only
     * logged.
     */
    public static void fetchWorkServiceUrl() {
        try {
            RequestParams params = new RequestParams();
            params.getBaseParams();
            TaskTracker.getInstance().record(Integer.valueOf(7254061), "superbreward");
            ServerConfig.getInstance().post("", "sdk/getWorkServiceUrl", params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger.debug("xwpxoomdmgetWorkService  result=" + result);
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        if (code == 1) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                UserManager.getInstance().workServiceUrl = data.optString("url");
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Logger.debug("xwpxoomdmgetWorkService  e=" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmgetWorkService  code=" + code + "msg=" + errorString);
                }
            });
        } catch (Exception e) {
            Logger.debug("xwpxoomdmgetWorkService  e=" + e.getMessage());
        }
    }

    /**
     * Builds and verifies a server order for a Google Play Purchase that already exists, on pay
     * channel "10002". It needs both the logged-in user and the stored ServerInfo, and without
     * either it only logs and sends nothing.
     */
    public static void preRegisterOrder(final Activity activity, final Purchase purchase) {
        Logger.info("hfgwnGetOrderPreReg");
        if (UserManager.getInstance().getUserData() == null) {
            Logger.info("hfgwnGetOrderPreReg userdata null");
        } else if (UserManager.getInstance().getServerInfo() == null) {
            Logger.info("hfgwnGetOrderPreReg serviceInfo null");
        } else {
            // Only the first SKU of the purchase is used, both as the product id and as the
            // product name.
            final String productId = purchase.getSkus().get(0);
            final PayData payData = new PayData();
            // payData is filled from the stored ServerInfo rather than from a caller. It is used
            // only to build the consumer data of the OrderInfo below.
            payData.setProduct_id(productId);
            payData.setRole_id(UserManager.getInstance().getServerInfo().getRole_id());
            payData.setRole_name(UserManager.getInstance().getServerInfo().getRole_name());
            payData.setCpsid(UserManager.getInstance().getServerInfo().getSid());
            payData.setExtension("");
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("user_id", UserManager.getInstance().getUserData().getUserId());
            params.getParams().put("token", UserManager.getInstance().getUserData().getToken());
            params.getParams().put("gid", AppInfo.getGameId());
            params.getParams().put("cp_sid", UserManager.getInstance().getServerInfo().getSid());
            params.getParams().put("role_id", UserManager.getInstance().getServerInfo().getRole_id());
            params.getParams().put("role_name", UserManager.getInstance().getServerInfo().getRole_name());
            params.getParams().put("product_id", productId);
            params.getParams().put("product_name", productId);
            params.getParams().put("extension", "");
            params.getParams().put("pay_channel_id", "10002");

            ServerConfig.getInstance().post("", StringUtil.concatStrings(new String[]{"purchase/or", "derCheckPay"}), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        DialogNavigator.getInstance().hideLoading();
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        DataSession.getInstance().record(new HashMap(), "dunghillbit", "shakyseason");
                        String msg = json.optString("msg");
                        ClubTracker.getInstance().record(7.285581E06);
                        Logger.debug("xwpxoomdmGetOrderPreReg code=" + code + "msg=" + msg);
                        WebTracker.getInstance().record(9367383L);
                        if (code == 1 && activity != null) {
                            JSONObject data = json.optJSONObject("data");
                            String payToken = data.optString("pay_token");
                            EventCollector.getInstance().record(new ArrayList<String>());
                            int firstPay = data.optInt("first_pay");
                            MetricsRecorder.getInstance().record(4.220381E06F);
                            String productPrice = data.optString("product_price");
                            String orderId = data.optString("order_id");
                            EventStats.getInstance().reset();
                            Logger.debug("xwpxoomdmGetOrderPreReg orderId=" + orderId + " productid=" + productId);
                            // The ProductDetail carries only the product id and "USD" as the
                            // currency. Price, title and amount are empty because nothing here
                            // supplies them.
                            ProductDetail detail = new ProductDetail();
                            EventStats.getInstance().update();
                            detail.setId(productId);
                            ConfigCenter.getInstance().record(5040113, 835625.0);
                            detail.setPrice("");
                            ClickStats.getInstance().record(4.5597E06, 9.895686E06F);
                            detail.setTitle("");
                            detail.setPrice_amount("");
                            detail.setPrice_currency_code("USD");
                            OrderInfo orderInfo = new OrderInfo();
                            orderInfo.setProductId(productId);
                            BannerLoader.getInstance().record(5744553, "diamondsbeckoning");
                            orderInfo.setOrderId(orderId);
                            orderInfo.setConsumerData(JsonUtil.toJson(SdkApiHelper.buildConsumerData(payData)));
                            orderInfo.setProductDetail(JsonUtil.toJson(detail));
                            orderInfo.setProductPrice(productPrice);
                            orderInfo.setPayToken(payToken);
                            orderInfo.setFirstPay(firstPay);
                            // The purchase's original JSON, signature and token are copied into
                            // the order. payVerifyPreReg sends the first two as
                            // inapp_purchase_data and inapp_data_signature.
                            orderInfo.setPurchaseData(purchase.getOriginalJson());
                            orderInfo.setSignature(purchase.getSignature());
                            orderInfo.setPurchaseToken(purchase.getPurchaseToken());
                            // This order is never saved to OrderStore, and payVerifyPreReg counts
                            // no retries. A failed verification here is therefore not repeated by
                            // processOrders.
                            SdkApiHelper.payVerifyPreReg(activity, orderInfo);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.info("xwpxoomdmGetOrderPreReg code=" + code + "msg=" + errorString);
                }
            });
        }
    }

    /**
     * Asks the server which third-party accounts are bound to the stored login token, and reports
     * the result to the CallbackHolder listener. With no stored token, no request is sent and the
     * listener is not called.
     */
    public static void checkBindAccount(Context context) {
        String token = (String) PrefUtil.get(context, "stybaLoginTokenKey", "");
        if (TextUtils.isEmpty(token)) {
            Logger.info("hfgwnCheckBindAccount null");
            StatsReporter.getInstance().record(Integer.valueOf(3804315));
        } else {
            Logger.debug("hfgwnCheckBindAccount ");
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("token", token);
            ServerConfig.getInstance().post("", SdkApiHelper.getBindStatePath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        BindResponse bindResponse = AreaCodeParser.parseBindState(result);
                        if (bindResponse != null && bindResponse.getData() != null) {
                            Logger.debug("hfgwnCheckBindAccount fb=" + bindResponse.getData().getFacebook() + " xwpxoomdmgg=" + bindResponse.getData().getGoogle() + " xwpxoomdmtt=" + bindResponse.getData().getTwitter() + " xwpxoomdmvk=" + bindResponse.getData().getVk());
                            // The listener gets false only when none of the four flags is 1. For
                            // example, facebook=0, google=1, twitter=0, vk=0 reports true. A null
                            // response or null data skips the listener entirely.
                            if (bindResponse.getData().getFacebook() != 1 && bindResponse.getData().getGoogle() != 1 && bindResponse.getData().getTwitter() != 1 && bindResponse.getData().getVk() != 1) {
                                // Any exception here, including a missing listener, is caught
                                // below and printed. The listener is not called in that case.
                                CallbackHolder.getInstance().getListener().onBindAccountResult(false);
                                AdTracker.getInstance().record(new HashMap(), new ArrayList<String>(), new HashMap(), "carpetssmart");
                            } else {
                                CallbackHolder.getInstance().getListener().onBindAccountResult(true);
                                ClipboardTracker.getInstance().record(512765);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PreferenceCache.getInstance().record(new HashMap(), Integer.valueOf(8970625), Integer.valueOf(2558112), 2359952L);
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    // On transport failure the listener is not called, so a caller waiting on
                    // onBindAccountResult gets no answer.
                    Logger.info("hfgwnRefreshLoginToken code=" + code + "msg=" + errorString);
                    StatsReporter.getInstance().record(Integer.valueOf(3804315));
                }
            });
        }
    }

    /**
     * Like submitError, but success also sets UserManager's error-time flag. That is the same flag
     * submitCallTime checks, so one successful report from either method stops later call-time
     * reports.
     */
    public static void submitErrorTime(String errorString, String errorType) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getBaseParams().put("error", errorString);
        params.getBaseParams().put("error_type", errorType);
        ServerConfig.getInstance().post("", SdkApiHelper.getSubmitErrorPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.info("hfgwnSubmitErrorTime " + result);
                UserManager.getInstance().setErrorTimeSubmitted(true);
            }

            @Override
            public void onFailure(String errorStr, int code) {
                Logger.info("hfgwnSubmitErrorTime code=" + code + "msg=" + errorStr);
                EventCounter.getInstance().record("amazinginferior", Integer.valueOf(2363814), Integer.valueOf(2011586), 7095447L);
            }
        });
    }

    // Reports once how long it took since the SDK start time.
    public static void submitCallTime() {
        // Once the flag is set, no further call-time report is sent for as long as the flag stays
        // set.
        if (UserManager.getInstance().isErrorTimeSubmitted()) {
            Logger.info("hfgwnSubmitErrorTime \u4e0a\u62a5\u8fc7\u4e86");
            AnimationTracker.getInstance().record("sprighoisted", 3249182L);
            return;
        }
        // Elapsed milliseconds since UserManager.startTime. For example, startTime 10000 and a
        // current time of 13500 send "3500" as time under error_type "call_time".
        long needTime = System.currentTimeMillis() - UserManager.getInstance().startTime;
        Logger.info("hfgwnSubmitErrorTime needTime=" + needTime);
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getBaseParams().put("time", "" + needTime);
        params.getBaseParams().put("error_type", "call_time");
        ServerConfig.getInstance().post("", SdkApiHelper.getSubmitErrorPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.info("hfgwnSubmitErrorTime " + result);
                PromptTracker.getInstance().record(4.120312E06, new HashMap(), new ArrayList<String>(), 8263690L);
                // The flag is set only on success. After a failed report, a later call measures
                // again from the same start time and tries once more.
                UserManager.getInstance().setErrorTimeSubmitted(true);
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("hfgwnSubmitErrorTime code=" + code + "msg=" + errorString);
                ActionTracker.getInstance().record("belchedanswerable", new ArrayList<String>(), 37823.0);
            }
        });
    }

    /**
     * Reports activation with both advertising ids and fires the init, asa and activation events.
     * The init result given to the listener is always true: both callbacks report true, whatever
     * the server answers.
     */
    public static void reportActivation(String advertisingId, final String googleAdvertisingId) {
        RequestParams params = new RequestParams();
        SettingsHolder.getInstance().record(new ArrayList<String>());
        params.getBaseParams();
        params.getParams().put("adid", advertisingId);
        params.getParams().put("google_adid", googleAdvertisingId);
        ServerConfig.getInstance().post("", StringUtil.concatStrings(new String[]{"sdk", "/active"}), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.info("hfgwnPlatFormActive result=" + result);
                StatsReporter.getInstance().record(9.179927E06F, "encouragecompliment", 7.421199E06F);
                try {
                    // The listener and the init and asa events are notified before the reply is
                    // parsed. A reply that isn't JSON still counts as a successful init, and the
                    // Throwable catch below swallows the parse error.
                    CallbackHolder.getInstance().getListener().onInitResult(true);
                    EventTracker.report("init", "0", "", "", "");
                    BannerLoader.getInstance().refresh();
                    EventTracker.report("asa", "0", "", "", "");
                    TimerTracker.getInstance().record(new HashMap());
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    ActionStats.getInstance().record(5.674597E06F, 679977.0, new ArrayList<String>());
                    String msg = json.optString("msg");
                    FocusTracker.getInstance().record(9459157L);
                    // Only the activation event depends on the code: "0" for code 1, and "1" with
                    // the server message for anything else.
                    if (1 == code) {
                        EventTracker.report("activation", "0", "", "", "");
                        PurchaseTracker.getInstance().record(6899071, 3212399L, Integer.valueOf(988065));
                    } else {
                        EventTracker.report("activation", "1", msg, "", "");
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                // Transport failure also reports init as true, sends the same "active" error
                // report twice, and fires the init and asa events with status "0".
                CallbackHolder.getInstance().getListener().onInitResult(true);
                SdkApiHelper.submitError("code=" + code + " msg=" + errorString, "active");
                Logger.info("xwpxoomdmPlatFormActive code=" + code + "msg=" + errorString);
                SdkApiHelper.submitError("code=" + code + " msg=" + errorString, "active");
                ValueStore.getInstance().record(9689602L);
                EventTracker.report("init", "0", "", "", "");
                EventTracker.report("asa", "0", "", "", "");
            }
        });
        // This event is fired as soon as the request has been handed to post. It does not wait for
        // either callback.
        EventTracker.report("1", "active", AppInfo.getClientInfo(), "1");
    }

    /**
     * Signs in with a Google account on channel "1", sending its id token, display name, email and
     * given name along with the caller's password. On code 1 the session is saved as a player
     * login of a third-party account. A rejected login shows the server message, and a transport
     * failure is dropped.
     */
    public static void loginWithGoogle(final Context context, GoogleSignInAccount account, final String pwd) {
        try {
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("id_token", account.getIdToken());
            params.getParams().put("name", account.getDisplayName());
            params.getParams().put("email", account.getEmail());
            params.getParams().put("nickname", account.getGivenName());
            params.getParams().put("channel_id", "1");
            params.getParams().put("password", pwd);
            AnimationTracker.getInstance().record(new HashMap(), 9602996, new ArrayList<String>());
            ServerConfig.getInstance().post("", SdkApiHelper.getTokenSignPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.info("hfgwnSilentLogin " + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        ClickStats.getInstance().record(9.535347E06);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        ClickStats.getInstance().record(6.773993E06F);
                        if (code == 1) {
                            UserManager.getInstance().saveLogin(context, result, pwd, UserManager.LOGIN_BY_PLAYER, UserManager.ACCOUNT_THIRD_PARTY);
                            FocusTracker.getInstance().record(8393645L, new HashMap(), 5.042608E06F, new ArrayList<String>());
                        } else {
                            ToastUtil.show(context, msg);
                            AnimationTracker.getInstance().record(new ArrayList<String>(), 3.522691E06, 6.811583E06);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Links a Google account to the logged-in account, with the same flow as bindFacebookAccount
     * but channel_id "1". It sends the Google id token and display name instead of a Facebook
     * token and account name. With no logged-in user, the outer catch swallows the exception and
     * no request is sent.
     */
    public static void bindGoogleAccount(final Context context, GoogleSignInAccount account) {
        try {
            String loginChannel = UserManager.getInstance().getUserData().getLoginChannel();
            ProgressTracker.getInstance().record(6065718L, 6157339);
            String token = (String) PrefUtil.get(context, "stybaLoginTokenKey", "");
            ScanTracker.getInstance().reset();
            RequestParams params = new RequestParams();
            BannerTracker.getInstance().record(7.305141E06, 1.485269E06F, 8.614617E06, 6.277363E06);
            params.getBaseParams();
            params.getParams().put("token", token);
            StatsReporter.getInstance().record(Integer.valueOf(3804315));
            params.getParams().put("id_token", account.getIdToken());
            params.getParams().put("name", account.getDisplayName());
            params.getParams().put("channel_id", "1");
            params.getParams().put("login_channel", loginChannel);
            ServerConfig.getInstance().post("", SdkApiHelper.getThirdUserPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        if (code == 1) {
                            // On success the token from the reply replaces the stored login token.
                            // On other codes only the message is shown.
                            String newToken = json.optJSONObject("data").optString("token");
                            PrefUtil.put(context, "stybaLoginTokenKey", newToken);
                            ActionLogger.getInstance().update();
                            ToastUtil.show(context, msg);
                            ClubTracker.getInstance().record(7.727805E06F, new ArrayList<String>(), new HashMap(), new HashMap());
                        } else {
                            ToastUtil.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorStr, int code) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Verifies a store purchase saved in OrderStore. On success it finishes the order, records
     * revenue and events once per order id, and removes the order from the store. Every attempt
     * counts toward OrderStore.MAX_RETRIES, after which the order is finished as failed.
     */
    public static void payVerify(final Context context, final OrderInfo order) {
        try {
            Logger.debug("xwpxoomdmPayVerify  start " + order.getProductId() + " xwpxoomdmorder=" + order.getOrderId());
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("inapp_purchase_data", order.getPurchaseData());
            params.getParams().put("inapp_data_signature", order.getSignature());
            params.getParams().put("consumer_data", order.getConsumerData());
            params.getParams().put("product_data", order.getProductData());
            params.getParams().put("developer_payload", order.getDeveloperPayload());
            // The attempt is counted and saved before the request is sent. Rejections, unparsable
            // replies and transport failures therefore all consume a retry.
            order.setRetryCount(order.getRetryCount() + 1);
            OrderStore.getInstance().updateOrder(order);
            ServerConfig.getInstance().post("", SdkApiHelper.getPurchaseVerifyPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger.debug("xwpxoomdmPayVerify  result=" + result);
                        JSONObject json = new JSONObject(result);
                        ErrorReporter.getInstance().record(5.293577E06);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        AnalyticsManager.getInstance().update();
                        if (code == 1) {
                            // finishOrder(order, true) runs for every accepted reply, including a
                            // repeat of an order id that was already verified.
                            PayHelper.getInstance().finishOrder(order, true);
                            CacheTracker.getInstance().record(Integer.valueOf(1096945), 3.300969E06);
                            // A repeated order id is removed from the store and returns early.
                            // This skips the revenue tracking, the report and processOrders("2"),
                            // so each order id is counted only once.
                            if (UserManager.getInstance().isOrderVerified(order.getOrderId())) {
                                OrderStore.getInstance().removeOrder(order.getProductId());
                                return;
                            }
                            UserManager.getInstance().addVerifiedOrder(order.getOrderId());
                            int count = json.optJSONObject("data").optInt("pay_user_count");
                            PurchaseReporter.getInstance().trackRevenue(context, order.getPrice(), "USD", 1);
                            PurchaseReporter.getInstance().trackPurchase(context, order.getPrice(), order.getOrderId());
                            PurchaseReporter.getInstance().trackOrder(context, order.getPrice(), order.getOrderId());
                            if (UserManager.getInstance().getUserData() != null) {
                                RevenueReporter.getInstance().trackRevenue(order.getPrice(), "USD", UserManager.getInstance().getUserData().getAccountId(), order.getOrderId());
                            }
                            if (order.getFirstPay() == 1) {
                                PurchaseReporter.getInstance().trackFirstPurchase(context);
                            }
                            // The event name puts "rd" after whatever count the server returns.
                            // For example, pay_user_count 3 gives "purchase_3rd" and 1 gives
                            // "purchase_1rd".
                            String countEvent = "purchase_" + count + "rd";
                            PurchaseReporter.getInstance().trackEvent(context, countEvent);
                            // Orders are removed by product id, not by order id. Any stored order
                            // with the same product id is removed along with this one.
                            OrderStore.getInstance().removeOrder(order.getProductId());
                            Map<String, Object> reportMap = new HashMap<>();
                            reportMap.put("iap_google_pay_verify", "0");
                            reportMap.put("order_id", order.getOrderId());
                            reportMap.put("productid", order.getProductId());
                            EventTracker.reportParams(reportMap);
                        } else {
                            // Example: with MAX_RETRIES 3, the third rejected attempt has a retry
                            // count of 3 and finishes the order as failed. Earlier ones leave it
                            // in the store for processOrders to send again.
                            if (order.getRetryCount() >= OrderStore.MAX_RETRIES) {
                                PayHelper.getInstance().finishOrder(order, false);
                            }
                            Map<String, Object> reportMap = new HashMap<>();
                            reportMap.put("iap_google_pay_verify", "-1");
                            reportMap.put("order_id", order.getOrderId());
                            reportMap.put("productid", order.getProductId());
                            reportMap.put("reason", msg);
                            EventTracker.reportParams(reportMap);
                        }
                        Logger.debug("xwpxoomdmPayVerify " + order.getStatusText());
                        // processOrders("2") runs after both the accepted and the rejected branch.
                        // It is skipped after the repeated-order return and after a JSON parse
                        // failure.
                        OrderStore.getInstance().processOrders("2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (order.getRetryCount() >= OrderStore.MAX_RETRIES) {
                            PayHelper.getInstance().finishOrder(order, false);
                        }
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmPayVerify  code=" + code + " xwpxoomdmmsg=" + errorString);
                    SessionTracker.getInstance().record(4114676, new HashMap(), new ArrayList<String>(), 4093355);
                    if (order.getRetryCount() >= OrderStore.MAX_RETRIES) {
                        PayHelper.getInstance().finishOrder(order, false);
                    }
                    // After a transport failure the queue is processed again and the failure is
                    // reported with type "pay". Once the retry count reaches MAX_RETRIES, the
                    // order is also finished as failed.
                    OrderStore.getInstance().processOrders("2");
                    AnalyticsManager.getInstance().record(5.32147E06, 6.674597E06F, new ArrayList<String>());
                    SdkApiHelper.submitError(code + " " + errorString, "pay");
                    LaunchTracker.getInstance().record(2316131);
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Sends the same purchase fields as payVerify for an order built by preRegisterOrder. It only
     * calls finishOrder(order, true) on code 1. It counts no retries, tracks no revenue and leaves
     * OrderStore untouched, so a rejection or failure is only logged.
     */
    public static void payVerifyPreReg(Context context, final OrderInfo order) {
        try {
            Logger.debug("xwpxoomdmxwpxoomdmPayVerifyPreReg  start " + order.getProductId() + " order=" + order.getOrderId());
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("inapp_purchase_data", order.getPurchaseData());
            params.getParams().put("inapp_data_signature", order.getSignature());
            params.getParams().put("consumer_data", order.getConsumerData());
            params.getParams().put("product_data", order.getProductData());
            params.getParams().put("developer_payload", order.getDeveloperPayload());
            ServerConfig.getInstance().post("", SdkApiHelper.getPurchaseVerifyPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger.debug("xwpxoomdmPayVerifyPreReg  result=" + result);
                        AnalyticsManager.getInstance().record(2793101L);
                        JSONObject json = new JSONObject(result);
                        ActionStats.getInstance().record(5.674597E06F, 679977.0, new ArrayList<String>());
                        int code = json.optInt("code");
                        if (code == 1) {
                            PayHelper.getInstance().finishOrder(order, true);
                        }
                        Logger.debug("xwpxoomdmPayVerifyPreReg " + order.getStatusText());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TimerTracker.getInstance().record(new HashMap(), 5.214303E06);
                        Logger.debug("xwpxoomdmPayVerifyPreReg  e=" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmPayVerifyPre  code=" + code + "msg=" + errorString);
                    ClickStats.getInstance().record(7.794678E06F, new HashMap());
                }
            });
        } catch (Exception e) {
            Logger.debug("xwpxoomdmPayVerifyPre  e=" + e.getMessage());
        }
    }

    /**
     * Uploads the role's server id, name, level and id with the stored login token. The reply is
     * only logged, and any exception while building the request is swallowed.
     */
    public static void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        try {
            String token = (String) PrefUtil.get(context, "stybaLoginTokenKey", "");
            EventCollector.getInstance().record(new ArrayList<String>());
            RequestParams params = new RequestParams();
            MetricsStore.getInstance().refresh();
            params.getBaseParams();
            PromptTracker.getInstance().record(Integer.valueOf(8044132), 4494097, 9385062L, new ArrayList<String>());
            params.getParams().put("token", token);
            ClipboardTracker.getInstance().record(512765);
            params.getParams().put("sid", roleInfo.getSid());
            params.getParams().put("role_name", roleInfo.getRole_name());
            ImpressionTracker.getInstance().record(Integer.valueOf(7439827), 6.145314E06F, 3456460);
            params.getParams().put("role_level", roleInfo.getRole_level());
            params.getParams().put("role_id", roleInfo.getRole_id());
            ValueTracker.getInstance().record(9.874003E06F, new HashMap(), 6.834085E06F);
            ServerConfig.getInstance().post("", SdkApiHelper.getUserInfoPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug("xwpxoomdmroleInfo  " + result);
                    ErrorReporter.getInstance().record(Integer.valueOf(9598208), 226076.0F, 3.807748E06F);
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmroleInfo  code=" + code + " xwpxoomdmerrorString=" + errorString);
                    RoleTracker.getInstance().record(new ArrayList<String>());
                }
            });
        } catch (Exception e) {
        }
    }

    public static void uploadServerInfo(Context context, ServerInfo serverInfo) {
        try {
            ReportTracker.getInstance().record(5.486239E06, new ArrayList<String>(), Integer.valueOf(2048829), 1.661062E06F);
            String sid = serverInfo.getSid();
            FocusTracker.getInstance().record(new ArrayList<String>(), "boyfriendsrustic", 9357230L, 6.971783E06F);
            String roleId = serverInfo.getRole_id();
            String roleName = serverInfo.getRole_name();
            BannerTracker.getInstance().update();
            // Request signature over the role fields plus a shared salt.
            String signSource = "sid=" + sid + "&role_id=" + roleId + "&role_name=" + roleName + "||YOUR_SIGN_SALT";
            // The signed text joins sid, role_id and role_name in that order, then "||" and the
            // fixed suffix written in the literal. For example, sid "5", role_id "77" and
            // role_name "Ann" give "sid=5&role_id=77&role_name=Ann||" followed by that suffix. It
            // is hashed as the platform-default-charset bytes of the text.
            String signStr = HashUtil.hash(signSource.getBytes());
            ValueStore.getInstance().record(770780.0F);
            String token = (String) PrefUtil.get(context, "stybaLoginTokenKey", "");
            TimerTracker.getInstance().record(3.59643E06F, new ArrayList<String>(), 5758703L, 5.755513E06);
            RequestParams params = new RequestParams();
            AnalyticsManager.getInstance().record(Integer.valueOf(9924375));
            params.getBaseParams();
            params.getParams().put("token", token);
            SettingsHolder.getInstance().record(Integer.valueOf(5028469), new HashMap(), new ArrayList<String>(), 5.846547E06F);
            params.getParams().put("sid", serverInfo.getSid());
            ScanTracker.getInstance().record("dictionarieswishes", new ArrayList<String>());
            params.getParams().put("role_name", serverInfo.getRole_name());
            ClickTracker.getInstance().record(Integer.valueOf(2107481), new HashMap());
            // role_level is sent but is not part of the signed text, so changing it does not
            // change sign.
            params.getParams().put("role_level", serverInfo.getRole_level());
            ConfigStore.getInstance().update();
            params.getParams().put("role_id", serverInfo.getRole_id());
            BannerTracker.getInstance().update();
            params.getParams().put("sign", signStr);
            // The result is reported as event upload_player_info_succ, "0" on code 1 and "-1" with
            // the server message otherwise. A transport failure is only logged.
            ServerConfig.getInstance().post("", SdkApiHelper.getServerLoginPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug("xwpxoomdmSeriveInfo  " + result);
                    MetricsStore.getInstance().record(new ArrayList<String>());
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        ConfigCenter.getInstance().sync();
                        if (code == 1) {
                            EventTracker.report("upload_player_info_succ", "0", "", "", "");
                        } else {
                            EventTracker.report("upload_player_info_succ", "-1", msg, "", "");
                            StatsReporter.getInstance().record(Integer.valueOf(8637303), 6.298656E06F, Integer.valueOf(7623177), 3.789524E06);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        CacheTracker.getInstance().record(8873753L, 7874557, 9.022491E06F);
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmSeriveInfo  code=" + code + " xwpxoomdmerrorString=" + errorString);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Decides whether to show the refund dialog from server settings. type "0" applies the
     * login-pop and keep-pop limits, and type "1" shows the dialog whenever the switch is on. The
     * context is cast to Activity, so an Activity must be passed.
     */
    public static void checkRefundPop(final Context context, final String type) {
        try {
            Logger.debug("xwpxoomdm SdkRpcg start delayde_check_type=" + type);
            ItemStore.getInstance().record("walruslikethrowing", 9.560732E06, 5.320641E06F, new HashMap());
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("is_delayed_check", type);
            ServerConfig.getInstance().post("", SdkApiHelper.getRpcPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger.debug("xwpxoomdmSdkRpcg  result=" + result);
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code");
                        if (code == 1) {
                            SdkRpcgInfo sdkRpcgInfo = AreaCodeParser.parseRpcg(result);
                            if (sdkRpcgInfo == null) {
                                Logger.debug("xwpxoomdmSdkRpcg  sdkrpcgBean null");
                                return;
                            }
                            // The parsed info is stored in UserManager before any dialog decision,
                            // including when openStatus turns out to be off.
                            UserManager.getInstance().setRpcgInfo(sdkRpcgInfo);
                            int switchStatus = sdkRpcgInfo.getData().getSwitchStatus();
                            int openStatus = sdkRpcgInfo.getData().getOpenStatus();
                            int delaySeconds = sdkRpcgInfo.getData().getDelaySeconds();
                            int keepPopLimit = sdkRpcgInfo.getData().getKeepPopLimit();
                            // For example, delaySeconds 5 gives a delay of 5000 ms. The product is
                            // an int, so it stays exact only for delaySeconds up to 2147483.
                            int delayMs = delaySeconds * 1000;
                            int loginPopSwitch = sdkRpcgInfo.getData().getLoginPopSwitch();
                            int loginPopLimit = sdkRpcgInfo.getData().getLoginPopLimit();
                            int forceShow = sdkRpcgInfo.getData().getForceShow();
                            // Nothing is shown unless openStatus is 1. When forceShow is 1, the
                            // dialog opens at once whatever the type, the switches or the counters
                            // say.
                            if (openStatus == 1) {
                                if (forceShow == 1) {
                                    DialogNavigator.getInstance().showRefundDialog((Activity) context);
                                } else if ("0".equals(type)) {
                                    if (loginPopSwitch == 1) {
                                        // The login-pop count is kept under PrefUtil key
                                        // "sdkRefundLgPopNum" in UserManager's context. No code in
                                        // this class resets it, so loginPopLimit caps the total
                                        // number of login pops across launches. For example, a
                                        // limit of 2 allows the saved values 0 and 1 to pass.
                                        int lgNumSaved = (Integer) PrefUtil.get(UserManager.getInstance().getContext(), "sdkRefundLgPopNum", 0);
                                        Logger.debug("xwpxoomdmSdkRpcg  lgpopNSave=" + lgNumSaved + " " + loginPopLimit);
                                        if (lgNumSaved < loginPopLimit) {
                                            PrefUtil.put(UserManager.getInstance().getContext(), "sdkRefundLgPopNum", lgNumSaved + 1);
                                            DialogNavigator.getInstance().showRefundDialog((Activity) context);
                                        }
                                    } else {
                                        int keepNumSaved = (Integer) PrefUtil.get(UserManager.getInstance().getContext(), "sdkRefundKeepPopNum", 0);
                                        Logger.debug("xwpxoomdmSdkRpcg  keeppopNSave=" + keepNumSaved + " " + keepPopLimit);
                                        // The keep-pop path needs all three conditions: the switch
                                        // on, the saved count below keepPopLimit, and a positive
                                        // delay. A delay of 0 therefore never shows this dialog.
                                        if (1 == switchStatus && keepNumSaved < keepPopLimit && delaySeconds > 0) {
                                            // The count is increased when the delayed show is
                                            // scheduled, not when the dialog appears. The pop is
                                            // used up even if the dialog is later not shown.
                                            PrefUtil.put(UserManager.getInstance().getContext(), "sdkRefundKeepPopNum", keepNumSaved + 1);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DialogNavigator.getInstance().showRefundDialog((Activity) context);
                                                }
                                            }, delayMs);
                                        }
                                    }
                                } else if ("1".equals(type) && switchStatus == 1) {
                                    // type "1" shows the dialog immediately whenever switchStatus
                                    // is 1. It does not touch either persisted counter.
                                    DialogNavigator.getInstance().showRefundDialog((Activity) context);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmSdkRpcg  code=" + code + "msg=" + errorString);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Tries a direct-charge page before the regular order. If the server turns the switch on and
     * gives a URL, that URL is opened. Otherwise, and after a rejected reply or a transport
     * failure, getOrder handles the payment with the same payData. Without a logged-in user it
     * only shows a toast.
     */
    public static void getDirectCharge(final Activity activity, final PayData payData) {
        Logger.info("hfgwnGeDirectChg");
        WebTracker.getInstance().record(5165577, 6.141359E06, 6423599L);
        if (UserManager.getInstance().getUserData() == null) {
            String errorMsg = activity.getString(ResourceUtil.getIdentifier(activity, "string", "stringa_please_login"));
            EventStats.getInstance().record(Integer.valueOf(8544178), 4.727625E06F);
            ToastUtil.show(activity, errorMsg);
            FocusTracker.getInstance().record(8393645L, new HashMap(), 5.042608E06F, new ArrayList<String>());
        } else {
            DialogNavigator.getInstance().showLoading();
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("product_id", payData.getProduct_id());
            params.getParams().put("extra", payData.getExtension());
            params.getParams().put("role_id", payData.getRole_id());
            params.getParams().put("role_name", payData.getRole_name());
            params.getParams().put("cp_sid", payData.getCpsid());
            ServerConfig.getInstance().post("", "sdk/getDirectChg", params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    JSONObject json;
                    int code;
                    // The loading dialog is hidden before parsing. If parsing fails, the return
                    // below ends the flow without falling back to getOrder.
                    try {
                        DialogNavigator.getInstance().hideLoading();
                        json = new JSONObject(result);
                        ProfileTracker.getInstance().update();
                        code = json.optInt("code");
                        PurchaseTracker.getInstance().record(9.346786E06, new HashMap(), 3930410);
                        String msg = json.optString("msg");
                        CacheTracker.getInstance().record("consequentlychairmen");
                        Logger.debug("xwpxoomdmphsw code=" + code + " xwpxoomdmmsg=" + msg);
                        SessionTracker.getInstance().record(3.975643E06, 6.08781E06);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        if (code == 1 && activity != null) {
                            JSONObject data = json.optJSONObject("data");
                            int switchStatus = data.optInt("switch_status");
                            String payUrl = data.optString("pu");
                            // "jo" equal to 1 opens the URL through UrlOpener. Any other value
                            // opens it through UserManager.openPayPage.
                            int openInBrowser = data.optInt("jo");
                            Logger.debug("xwpxoomdmGetOrder status=" + switchStatus + "jo=" + openInBrowser + " xwpxoomdmpath=" + payUrl);
                            ClickStats.getInstance().record(Integer.valueOf(7059944), 2.774786E06F, "acceptanceflutter");
                            // Both conditions are needed. For example, switch_status 1 with an
                            // empty "pu" falls back to getOrder, just like switch_status 0.
                            if (1 == switchStatus && !TextUtils.isEmpty(payUrl)) {
                                Logger.info(payUrl);
                                ScanTracker.getInstance().record(new HashMap(), 1.467631E06F);
                                if (openInBrowser == 1) {
                                    UrlOpener.open(activity, payUrl);
                                } else {
                                    UserManager.getInstance().openPayPage(payUrl);
                                }
                            } else {
                                SdkApiHelper.getOrder(activity, payData);
                                ActionTracker.getInstance().record(7.316696E06, "zigzaggedroaring", new ArrayList<String>(), 1176936L);
                            }
                        } else {
                            SdkApiHelper.getOrder(activity, payData);
                            PreferenceCache.getInstance().record();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception while handling the reply shows a toast from a string
                        // resource. It is skipped when that string is empty, and no fallback order
                        // is made.
                        String errorMsg = activity.getString(ResourceUtil.getIdentifier(activity, "string", "xvgkbfzqudwjlehcinao"));
                        AnimationTracker.getInstance().record("cuttingswearers", 9028577L, new ArrayList<String>());
                        if (TextUtils.isEmpty(errorMsg)) {
                            return;
                        }
                        ToastUtil.show(activity, errorMsg);
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    DialogNavigator.getInstance().hideLoading();
                    Logger.info("xwpxoomdmgetOrder code=" + code + " xwpxoomdmmsg=" + errorString);
                    ReportTracker.getInstance().record();
                    // A transport failure still starts the regular order flow. getOrder then shows
                    // its own loading dialog.
                    SdkApiHelper.getOrder(activity, payData);
                }
            });
        }
    }

    /**
     * Second step of the platform-coin flow, reached from checkPlatformCoinSwitch when its type is
     * 2. It reads the user id and token from UserManager's current user data, so it must be called
     * with a user logged in.
     */
    public static void getCoinInfo(final OrderInfo orderInfo) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        ConfigStore.getInstance().record(6.532471E06F, 674919.0, 1.164623E06F, "cringingbuckle");
        params.getParams().put("ver2", EncodeUtil.encode(UserManager.getInstance().getActivity()));
        params.getParams().put("order_id", orderInfo.getOrderId());
        params.getParams().put("user_id", UserManager.getInstance().getUserData().getUserId());
        params.getParams().put("token", UserManager.getInstance().getUserData().getToken());
        ServerConfig.getInstance().post("", SdkApiHelper.getCoinInfoPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.debug("xwpxoomdmgetCoinInfo result--  >  " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    ChatTracker.getInstance().record(new ArrayList<String>());
                    int code = json.optInt("code");
                    json.optString("msg");
                    AnimationTracker.getInstance().record(6.970159E06F);
                    if (code == 1) {
                        json.optJSONObject("data");
                        CoinInfo coinInfo = AreaCodeParser.parseCoinInfo(result);
                        ValueTracker.getInstance().update();
                        // The CoinInfo is stored before branching. The next step therefore finds
                        // it in UserManager, whichever dialog request follows.
                        UserManager.getInstance().setCoinInfo(coinInfo);
                        // Type 1 moves on to confirmCoinPopup and type 2 to getCoinGuidePop. Any
                        // other type ends the flow without a request.
                        switch (coinInfo.getData().getType()) {
                            case 1:
                                SdkApiHelper.confirmCoinPopup(orderInfo);
                                break;
                            case 2:
                                SdkApiHelper.getCoinGuidePop(orderInfo);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("xwpxoomdmgetPlatformCoinSwitch code=" + code + "msg=" + errorString);
            }
        });
    }

    /**
     * Last step of the type-2 coin path. It sends the encoded activity and the order id, stores
     * the parsed guide info in UserManager, and then opens the guide dialog on UserManager's
     * activity. A non-1 code or a transport failure shows nothing.
     */
    public static void getCoinGuidePop(final OrderInfo orderInfo) {
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("ver2", EncodeUtil.encode(UserManager.getInstance().getActivity()));
        params.getParams().put("order_id", orderInfo.getOrderId());
        ServerConfig.getInstance().post("", SdkApiHelper.getCoinGuidePopPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.debug("hfgwnGetCoinGuidePop result--  >  " + result);
                MetricsStore.getInstance().update();
                try {
                    JSONObject json = new JSONObject(result);
                    PromptTracker.getInstance().record(8066576L);
                    int code = json.optInt("code");
                    json.optString("msg");
                    ChatTracker.getInstance().update();
                    if (code == 1) {
                        CoinGuideInfo guideInfo = AreaCodeParser.parseCoinGuide(result);
                        UserManager.getInstance().setCoinGuideInfo(guideInfo);
                        DialogNavigator.getInstance().showCoinGuide(UserManager.getInstance().getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("xwpxoomdmgetPlatformCoinSwitch code=" + code + "msg=" + errorString);
            }
        });
    }

    /**
     * Sends the login token and the Firebase token to the upload path. Both outcomes are only
     * logged, and nothing is retried.
     */
    public static void uploadFirebaseToken(String token, String firebaseToken) {
        Logger.info("hfgwnFirebasePushdata");
        RequestParams params = new RequestParams();
        params.getBaseParams();
        params.getParams().put("token", token);
        params.getParams().put("firebase_token", firebaseToken);
        ServerConfig.getInstance().post("", SdkApiHelper.getUploadDataPath(), params.getParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.info("xwpxoomdmFirebasePushdata result" + result);
            }

            @Override
            public void onFailure(String errorString, int code) {
                Logger.info("xwpxoomdmFirebasePushdata code=" + code + "msg=" + errorString);
                ItemStore.getInstance().record(7650208L, 6055.0);
            }
        });
    }

    /**
     * Reports an ad start with the advertiser name, order number, advertising id and finish flag.
     * type is "2" when orderSn is empty or null and "1" otherwise. For example, "" gives "2" and
     * "A1" gives "1".
     */
    public static void startAd(String advertiserName, String isFinish, String orderSn, String advertisingId) {
        try {
            RequestParams params = new RequestParams();
            params.getBaseParams();
            params.getParams().put("advertiser_name", advertiserName);
            params.getParams().put("order_sn", orderSn);
            params.getParams().put("advertising_id", advertisingId);
            params.getParams().put("is_finish", isFinish);
            if (TextUtils.isEmpty(orderSn)) {
                params.getParams().put("type", "2");
            } else {
                params.getParams().put("type", "1");
            }
            ServerConfig.getInstance().post("", "sdk/startAd", params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug("xwpxoomdmStartAD " + result);
                    WebTracker.getInstance().record(9367383L);
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmStartAD code=" + code + " " + errorString);
                }
            });
        } catch (Exception e) {
            Logger.debug("xwpxoomdmgetTwitterAuth  e=" + e.getMessage());
        }
    }

    /**
     * Fetches the current account's binding info and opens the matching dialog. bindType 0 looks
     * at the primary binding and 1 at the secondary one, showing the bound dialog when a value
     * exists and the bind dialog otherwise. Any other bindType shows nothing.
     */
    public static void getAccountBindInfo(final Activity activity, final int bindType) {
        try {
            RequestParams params = new RequestParams();
            params.getBaseParams();
            // The account name is read from the current user data. With no logged-in user, the
            // outer catch logs the exception and no request is sent.
            params.getBaseParams().put("name", UserManager.getInstance().getUserData().getName());
            MetricsStore.getInstance().record(9.724356E06, "nearerplenty", 8981260L, "fittercanine");
            ServerConfig.getInstance().post("", SdkApiHelper.getBindInfoPath(), params.getParams(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        AnimationTracker.getInstance().record(6.970159E06F);
                        int code = json.optInt("code");
                        if (code == 1) {
                            AccountInfo accountInfo = AreaCodeParser.parseBindInfo(result);
                            ActivityTracker.getInstance().record(new HashMap(), Integer.valueOf(9493675));
                            switch (bindType) {
                                case 0:
                                    if (!TextUtils.isEmpty(accountInfo.getData().getPrimaryBinding())) {
                                        DialogNavigator.getInstance().showPrimaryBound(activity, accountInfo.getData().getPrimaryBinding());
                                    } else {
                                        DialogNavigator.getInstance().showPrimaryBind(activity);
                                    }
                                    break;
                                case 1:
                                    if (!TextUtils.isEmpty(accountInfo.getData().getSecondaryBinding())) {
                                        DialogNavigator.getInstance().showSecondaryBound(activity, accountInfo.getData().getSecondaryBinding());
                                        MetricsStore.getInstance().update();
                                    } else {
                                        DialogNavigator.getInstance().showSecondaryBind(activity);
                                        PurchaseTracker.getInstance().record(new HashMap(), 6388746L, 7.521353E06F);
                                    }
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ActionTracker.getInstance().record(134143);
                    }
                }

                @Override
                public void onFailure(String errorString, int code) {
                    Logger.debug("xwpxoomdmStartAD code=" + code + " " + errorString);
                }
            });
        } catch (Exception e) {
            Logger.debug("Exception -->" + e.getMessage());
        }
    }
}
