/*
 * Checks a code sent to the account's email before the email is reset. initViews must run first:
 * it creates the requester with this dialog as its callback, binds the views, shows the account
 * and any email passed in the arguments, and builds the 60-second countdown. The send button asks
 * the server to mail a code, and only a successful reply starts the countdown. The next button
 * sends the typed code to checkCode, and a successful reply hands that code to the reset-email
 * step through DialogNavigator. onResult tells the two replies apart by their action string.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

public class BindEmailDialog extends BaseDialogFragment implements ResponseCallback<String>, View.OnClickListener {
    private TextView accountTv;
    private TextView emailTv;
    private EditText codeEdit;
    private Button nextButton, sendCodeButton;
    private View backButton;
    private View closeButton;
    private TextView tipTv;
    /**
     * Built once in initViews and started after each successful send request; startCountDown
     * checks for null in case it was never built.
     */
    private CountDownTimer countDownTimer;
    /**
     * Re-read from the code box on every click, so the value later passed to showResetEmail is the
     * text as it stood when next was tapped.
     */
    private String verifyCode;
    /**
     * Filled from user info in initViews, shown in the account field and sent as "name" by
     * checkCode.
     */
    private String accountName = "";
    /**
     * Set only as a side effect of the argument check in initViews; it is displayed but never
     * sent.
     */
    private String emailArg = "";
    /**
     * Shared by both requests; replies for either come back to onResult or onError on this dialog.
     */
    private HttpRequester<String> requester;

    private static final String logTag = "TjirdreplaceBindEmailyo";
    /**
     * These action strings are passed to the requester and also matched in onResult, so a reply is
     * handled only if its action equals one of them exactly.
     */
    private final String checkCodeAction = "user/checkCode";
    private final String resetEmailCodeAction = "UserCenter/resetEmailCode";

    @Override
    public String getLayoutName() {
        return "happenofficeslog";
    }

    /**
     * Sends only the token, when one is available; the countdown starts in onResult once the
     * server reports code 1.
     */
    public void sendEmailCode() {
        Map<String, String> params = new HashMap<>();

        if (UserManager.getInstance().getLoginResult() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
            params.put("token", UserManager.getInstance().getUserInfo().getToken());
        }

        requester.request("", resetEmailCodeAction, params);
    }

    public void createCountDown() {

        // Runs 60 seconds and ticks once a second. Each tick greys and locks the send button and
        // shows the whole seconds left, for example 42900 ms gives "42S".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the dialog has lost its activity, so both callbacks check
                // it before touching resources.
                if (activity != null) {
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getIdentifier(activity, "color", "xxcolorc_999999")));
                    sendCodeButton.setBackgroundResource(ResourceUtil.getIdentifier(activity, "drawable", "untestedsolveimg"));
                    sendCodeButton.setText(millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {
                if (activity != null) {
                    // onFinish restores the send button's text, colour, background and
                    // clickability; any failure while doing so is swallowed.
                    try {
                        String text = getActivity().getString(ResourceUtil.getIdentifier(activity, "string", "yptfubcjsmdroxkzinvhl"));
                        sendCodeButton.setText(text);
                        sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getIdentifier(activity, "color", "white")));
                        sendCodeButton.setBackgroundResource(ResourceUtil.getIdentifier(activity, "drawable", "missuscomelierimg"));
                        sendCodeButton.setClickable(true);
                    } catch (Throwable ignored) {
                    }
                }
            }
        };
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        // The code box is read for every click, including back and close, before the view is
        // matched.
        verifyCode = codeEdit.getText().toString();
        if(v == sendCodeButton){
            sendEmailCode();
        }
        else if (v == nextButton) {
            // An empty code shows a toast and sends nothing.
            if (!TextUtils.isEmpty(verifyCode)) {
                checkCode(verifyCode);
            } else {
                String tip =activity.getString(ResourceUtil.getIdentifier(activity, "string", "xefycaglkvzjmwbphnsquo"));
                ToastUtil.show(activity, tip);

            }
        } else if (v == backButton) {
            // Cancelling first keeps later ticks from updating the button of a dismissed dialog.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.dismiss();
        } else if (v == closeButton) {
            // Close goes through DialogNavigator to close every dialog it manages, not just this
            // one.
            DialogNavigator.getInstance().closeAll(activity);
        }
    }

    @Override
    public void initViews(View view) {

        requester = new HttpRequesterImpl(activity, this);
        accountTv = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_account_tv"));
        emailTv = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_email_et"));
        codeEdit = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_eamilcode_et"));
        nextButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_next_btn"));
        closeButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));
        sendCodeButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_emailcode_send_btn"));
        backButton = view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        tipTv = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        accountName = UserManager.getInstance().getUserInfo().getAccount();
        accountTv.setText(accountName);
        String tip =activity.getString(ResourceUtil.getIdentifier(activity, "string", "yruahgexqfpwbzcvtskinolm"));
        tipTv.setText(tip);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        // emailArg is assigned inside the condition. A missing key leaves it as "", and an empty
        // or null value leaves the email field unchanged.
        if (arguments != null && arguments.containsKey("email") && !TextUtils.isEmpty(emailArg=arguments.getString("email") )){
           emailTv.setText(emailArg);
        }
        // The timer is only built here; it starts after a successful send request.
        createCountDown();
    }

    /**
     * Sends the account name, the token if available, the typed code and a fixed verify_type of
     * "2".
     */
    private void checkCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("name", accountName);
        if (UserManager.getInstance().getLoginResult() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
            params.put("token", UserManager.getInstance().getUserInfo().getToken());
        }
        params.put("verify_value", code);
        params.put("verify_type", "2");
        // The token is left out of the logged parameters
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        Log.e(logTag,"erxntConfirmnext: 请求参数 "+new Gson().toJson(loggedParams));
        requester.request("", checkCodeAction, params);
    }

    @Override
    public void onResult(String action, String response) {
        // Replies are routed by action; a reply for any other action is ignored.
        if (checkCodeAction.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when "code" is missing and optString yields "" when "msg" is
                // missing, so such a reply counts as a failure and shows an empty toast.
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");

                if (code == 1) {
                    // On success the code last read on click is handed on to the reset-email
                    // dialog; this dialog stays open.
                    DialogNavigator.getInstance().showResetEmail(activity, verifyCode);
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (resetEmailCodeAction.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 1) {
                    startCountDown();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String action, ApiError error) {
        // A null error is ignored; any other error is passed to ErrorHandler for both actions.
        if(error!=null) {
            ErrorHandler.handle(activity, error);
        }
    }
}
