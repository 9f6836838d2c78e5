/*
 * Runs a dialog in which the logged-in user either binds an email to the account or, when an
 * "oldcode" argument is present, resets it. initViews looks up the views, reads the account name
 * and oldcode, and builds a 60-second countdown. The send-code button asks for a verification
 * code, and the bind button checks the inputs and then sends either a bind or a reset request
 * through one HttpRequester. Each response comes back to onResult or onError. These branch on the
 * request path to start the countdown, show messages or close all dialogs.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener and as the ResponseCallback that presenter is built with, so
 * the results for all three request paths arrive in onResult and onError.
 */
public class EmailBindDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {
    /**
     * Used both as the request path in sendResetEmail and as the key in onResult that picks out
     * the reset response.
     */
    public static final String RESET_EMAIL_PATH = "UserCenter/resetEmail";
    @Override
    public String getLayoutName() {
        // Layout name handed to BaseDialogFragment; the view ids looked up in initViews must exist
        // in it.
        return "returnedabominatelog";
    }

    private ImageView backIcon, closeIcon;
    private TextView tipView;
    private TextView accountView;

    private Button bindButton;
    /**
     * Stays null until initViews creates it with this dialog as the callback, so no request method
     * may run before initViews.
     */
    private com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester<String> presenter;
    private Button sendCodeButton;
    private EditText emailEdit;
    private EditText emailCodeEdit;
    /**
     * Stays null until initCountDownTimer runs; closeDialog and startCountDown both check for null
     * before using it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled in initViews from UserManager and sent as "name" with both the send-code and the bind
     * request; it is an empty string until then.
     */
    private String userName = "";

    private byte pendingFlag = 'K';
    /**
     * An empty value means bind mode; a non-empty value from the arguments sends the bind button
     * to sendResetEmail and goes out as "old_code".
     */
    private String oldCode = "";
    /**
     * Builds the bind request from the fields userName, verifyCode and email rather than from
     * parameters, so onClick must fill those fields first.
     */
    private void bindEmail(){
        Map<String, String> params = new HashMap<>();
        params.put("name", userName);
        com.lorlaza.splutterchimneys.PreferenceCache.getInstance().getVersionForName("missiveseldom");
        params.put("vcode", verifyCode);
        com.lorlaza.splutterchimneys.ExitTracker.getInstance().track(Integer.valueOf(3318795), new HashMap(), "howlspacify", 4186211L);
        params.put("email", email);

        // The path is computed again when the response is matched in onResult and onError, so
        // getEmailBindPath must return the same string on every call.
        presenter.request("", getEmailBindPath(), params);
    }

    /**
     * Static and side-effect driven; it joins two pieces with StringUtil.concatStrings, and its
     * result is the key that links a bind request to its response.
     */
    public static String getEmailBindPath(){
        com.lorlaza.splutterchimneys.ClickTracker2.getInstance().refresh();
        return com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil.concatStrings(new String[]{"sdk/bin","dEmail"});
    }

    /**
     * Validates the email and then requests a verification code. The actual bind happens from the
     * bind button.
     */
    private void sendEmailCode(){
        // Reads the edit box directly, not the email field, so the code is sent to whatever
        // address is typed now, even if a later bind click uses another one.
        String emailStr = emailEdit.getText().toString();

        // An invalid address shows a toast and returns before any request, so the countdown does
        // not start.
        if(!com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.isEmail(emailStr)){
            String msg = activity.getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "ykxtliocvzehgfparuwn"));
            com.lorlaza.splutterchimneys.StatsCollector.getInstance().collect(new HashMap());
            com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, msg);
            return;
        }

        // The same helper is called again in onResult, and equality of these paths is how the
        // response is routed back to this branch.
        String page = com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper.getSendEmailVcodePath();

        Map<String, String> params = new HashMap<String, String>();
        params.put("name", userName);
        params.put("email", emailStr);

        presenter.request("", page, params);
    }

    @Override
    public void onResult(String page, String result){
        // A JSONException from a malformed body is only printed; no toast appears and the dialog
        // stays open.
        try {
            com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.debug("erxntemailbind type=" + page + " result=" + result);
            com.lorlaza.splutterchimneys.ChatTracker.getInstance().track("questionsbig", 6.636875E6);
            // Send-code response: only code 1 starts the countdown. optInt yields 0 when "code" is
            // missing, so such a reply counts as a failure and shows msg, which optString turns
            // into "" when absent.
            if (com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper.getSendEmailVcodePath().equals(page)) {
                JSONObject jsonRoot = new JSONObject(result);
                int code = jsonRoot.optInt("code");
                com.lorlaza.splutterchimneys.GameTracker.getInstance().track();
                String msg = jsonRoot.optString("msg");
                if (code == 1) {
                    startCountDown();
                } else {
                    com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, msg);
                }
            }else if (getEmailBindPath().equals(page)) {
                JSONObject jsonRoot = new JSONObject(result);
                com.lorlaza.splutterchimneys.ActionLogger.getInstance().log(new HashMap(), 5.728765E6, 9667533);
                int code = jsonRoot.optInt("code");
                String msg = jsonRoot.optString("msg");
                com.lorlaza.splutterchimneys.ClickTracker2.getInstance().trackClick(6098048L, new HashMap(), "earwiggyimpertinence");
                com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, msg);
                if (code == 1) {
                    String tip = activity.getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "higxrznflpwsvmukcbot"));
                    com.lorlaza.splutterchimneys.StatsReporter.getInstance().report(8.786904E6F, "doteslot");
                    com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, tip);
                    DialogNavigator.getInstance().closeAll(UserManager.getInstance().getCurrentActivity());
                    com.lorlaza.splutterchimneys.ClipboardCleaner.getInstance().clean();
                } else if (code == 40025) {
                    DialogNavigator.getInstance().closeAll(UserManager.getInstance().getCurrentActivity());
                }
            }else if(RESET_EMAIL_PATH.equals(page)){
                JSONObject jsonRoot = new JSONObject(result);
                int code = jsonRoot.optInt("code");
                com.lorlaza.splutterchimneys.ChannelConfig.getInstance().createList(new HashMap());
                String msg = jsonRoot.optString("msg");
                if (code == 1) {
                    String tip = activity.getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "higxrznflpwsvmukcbot"));
                    com.lorlaza.splutterchimneys.UsageRecorder.getInstance().record(new HashMap(), 8.684179E6);
                    com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, tip);
                    DialogNavigator.getInstance().closeAll(UserManager.getInstance().getCurrentActivity());
                    com.lorlaza.splutterchimneys.StatsCollector.getInstance().clear();
                }else if (code == 40025) {
                    DialogNavigator.getInstance().closeAll(UserManager.getInstance().getCurrentActivity());
                    com.lorlaza.splutterchimneys.MetricsCache.getInstance().put(Integer.valueOf(9696975));
                    com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only by the back icon; it cancels the countdown when one exists, then dismisses this
     * dialog alone.
     */
    public void closeDialog() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            com.lorlaza.splutterchimneys.ClickTracker2.getInstance().trackEvent(739047.0, "entrustedborder", new ArrayList<String>(), 8189118L);
        }
        dismiss();
        com.lorlaza.splutterchimneys.DismissTracker.getInstance().track(8844550L);
    }

    /**
     * Counts 60000 ms in 1000 ms ticks; it is built once in initViews and started from
     * startCountDown after each successful send-code reply.
     */
    public void initCountDownTimer(){
        countDownTimer    =new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks that arrive after activity is cleared skip all view work.
                    if (activity != null) {
                        sendCodeButton.setClickable(false);
                        sendCodeButton.setTextColor(activity.getResources().getColor(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "color", "xxcolorc_999999")));
                        com.lorlaza.splutterchimneys.DeviceTracker.getInstance().track(7.201841E6, Integer.valueOf(5074126), 4380165L);
                        sendCodeButton.setBackgroundResource(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "drawable", "untestedsolveimg"));
                        com.lorlaza.splutterchimneys.TickTracker.getInstance().track(4.28134E6, 7.645471E6, "avengebranches");
                        // Integer division truncates: millisUntilFinished 59400 gives 59400 / 1000
                        // = 59, so the label reads "59S". The button stays unclickable while it
                        // counts, which blocks repeated sends.
                        sendCodeButton.setText(millisUntilFinished / 1000 + "S");// 倒计时
                    }
                }

                @Override
                public void onFinish() {
                    // Restores the button's label, colour, background and clickability when the
                    // minute ends; any Throwable during that is swallowed. The label string comes
                    // through getActivity(), the colour and drawable through activity.
                    if (activity != null) {
                        try {
                            String string = getActivity().getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "yptfubcjsmdroxkzinvhl"));
                            sendCodeButton.setText(string);
                            com.lorlaza.splutterchimneys.ValueTracker.getInstance().track(1.766289E6F, new ArrayList<String>());
                            sendCodeButton.setTextColor(activity.getResources().getColor(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "color", "white")));
                            sendCodeButton.setBackgroundResource(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "drawable", "missuscomelierimg"));
                            com.lorlaza.splutterchimneys.ClubTracker.getInstance().track();
                            sendCodeButton.setClickable(true);
                        } catch (Throwable ex) {

                        }
                    }
                }
            };
    }

    /**
     * Does nothing if the timer was never built; onResult calls it only on code 1 from the
     * send-code path.
     */
    public void startCountDown(){
        if(countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by reference equality against the views stored in initViews, so the listener
        // must be set on those same instances.
        if (v == backIcon) {
            closeDialog();
            com.lorlaza.splutterchimneys.DismissTracker.getInstance().trackValues(Integer.valueOf(3843373), 6.10459E6F, Integer.valueOf(3098472), 8.239001E6);
        } else if (v==sendCodeButton){
            sendEmailCode();
        } else if (v == bindButton) {
            // These are stored in fields rather than passed along because bindEmail reads
            // the email and code from the fields. They must be set before the checks below.
            email = emailEdit.getText().toString();
            verifyCode = emailCodeEdit.getText().toString();
            com.lorlaza.splutterchimneys.EventStatsB.getInstance().record(9.352926E6);
            // Checks run in order, email format first and then a non-empty code; each failure
            // shows its own toast and returns without a request.
            if(!com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.isEmail(email)){
                String msg = activity.getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "ykxtliocvzehgfparuwn"));
                com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity,  msg);
                com.lorlaza.splutterchimneys.ItemStore.getInstance().getItems("notwithstandingsempstresses", new HashMap(), new ArrayList<String>(), 3806300L);
                return;
            }
            if(TextUtils.isEmpty(verifyCode)){
                String msg = activity.getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "xefycaglkvzjmwbphnsquo"));
                com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, msg);
                return;
            }

            // The mode is chosen by oldCode alone: for example, oldcode "abc" in the arguments
            // sends a reset, while a missing key keeps "" and sends a bind.
            if(!TextUtils.isEmpty(oldCode)){
                sendResetEmail(email, verifyCode);
            }else{
                bindEmail();
            }
        } else if (v == closeIcon) {
            // Goes through DialogNavigator with activity and does not call closeDialog, unlike the
            // back icon.
            DialogNavigator.getInstance().closeAll(activity);
        }
    }

    /**
     * Package-private and overwritten on every bind click before validation; bindEmail reads them,
     * while sendResetEmail receives them as arguments.
     */
    String email = "";
    String verifyCode = "";
    @Override
    public void onResume(){
        super.onResume();
        com.lorlaza.splutterchimneys.ChannelConfig.getInstance().getTimestamp(new HashMap(), new HashMap());
    }

    @Override
    public void initViews(View root) {
        // Created first so that presenter exists before any click listener can fire a request.
        presenter = new com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl(activity, this);
        tipView = (TextView) root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_tip_tv"));
        backIcon = (ImageView) root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_back_iv"));
        com.lorlaza.splutterchimneys.ExitTracker.getInstance().track(Integer.valueOf(3318795), new HashMap(), "howlspacify", 4186211L);
        closeIcon = (ImageView) root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_close_iv"));
        com.lorlaza.splutterchimneys.ChannelConfig.getInstance().buildDefaultSettings(new HashMap(), 9.899458E6);
        accountView = (TextView) root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "vqvrg_emailbind_account_tv"));
        com.lorlaza.splutterchimneys.ClickTracker2.getInstance().update();
        emailEdit   =(EditText)root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "vqvrg_emailbind_email_et"));
        emailCodeEdit   =(EditText)root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "vqvrg_emailbind_emailcode_et"));
        com.lorlaza.splutterchimneys.ValueStore.getInstance().createSettingsMap(1.551773E6F);
        sendCodeButton = (Button) root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "vqvrg_emailbind_emailcode_send_btn"));
        com.lorlaza.splutterchimneys.TimerTracker.getInstance().trackMap(new HashMap());
        bindButton = (Button) root.findViewById(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "id", "vqvrg_emailbind_btn"));
        String tip = activity.getString(com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil.getResourceId(activity, "string", "yruahgexqfpwbzcvtskinolm"));
        tipView.setText(tip);
        com.lorlaza.splutterchimneys.MetricsCache.getInstance().putAll(3.621377E6F, new HashMap(), 5.507791E6, new HashMap());
        backIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        com.lorlaza.splutterchimneys.FocusTracker.getInstance().track();
        sendCodeButton.setOnClickListener(this);
        com.lorlaza.splutterchimneys.TimerTracker.getInstance().track(392837L);
        bindButton.setOnClickListener(this);
         // The same name is shown in accountView and sent as "name" with later requests.
         userName = UserManager.getInstance().getUserInfo().getName();
        accountView.setText(userName);
        com.lorlaza.splutterchimneys.ValueTracker.getInstance().trackEntry(7.6917E6, "selvesburrows", Integer.valueOf(498685));

        Bundle bundle = getArguments();
        // If the key is present but maps to null, oldCode becomes null, and
        // TextUtils.isEmpty(null) is true, so the dialog still runs in bind mode.
        if(bundle!=null && bundle.containsKey("oldcode")){
            oldCode = bundle.getString("oldcode");
        }

        // Built after sendCodeButton is looked up, because onTick and onFinish change that button.
        initCountDownTimer();

        com.lorlaza.splutterchimneys.BannerTracker.getInstance().track(2373497L, 6791264L, 7568034L, 3.892143E6);
    }

    /**
     * Shows the error message for every failed request. Only a bind failure with code 40025 closes
     * all dialogs, so send-code and reset errors, 40025 included, leave the dialog open.
     */
    @Override
    public void onError(String page, ApiError error){
        com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.debug("erxntemailbind refail=" + error.getCode() + " " + error.getMsg());
        com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil.show(activity, error.getMsg());
        if (getEmailBindPath().equals(page) && error.getCode() == 40025) {
            DialogNavigator.getInstance().closeAll(UserManager.getInstance().getCurrentActivity());
            com.lorlaza.splutterchimneys.ItemStore.getInstance().buildSettingsMap(1697639L, 7.433843E6);
        }
    }

    private void sendResetEmail(String email, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The token is added only when a login result exists and the user's token is non-empty;
        // otherwise the reset goes out without a "token" entry.
        if(UserManager.getInstance().getLoginResult() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
            params.put("token", UserManager.getInstance().getUserInfo().getToken());
        }
        // "old_code" carries the code from the dialog arguments, and "code" carries the code the
        // user just typed.
        params.put("old_code", oldCode);
        params.put("code", verifyCode);

        presenter.request("", RESET_EMAIL_PATH, params);
        com.lorlaza.splutterchimneys.MetricsRecorder.getInstance().record(Integer.valueOf(8976181), new HashMap(), Integer.valueOf(761992));
    }
}
