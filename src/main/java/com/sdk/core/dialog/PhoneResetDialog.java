/*
 * Runs the phone-verification step of a password reset. initViews binds the views, shows the
 * current account name and any phone passed in the arguments, and builds a 60-second resend
 * countdown. It must run before any click, since it creates both the requester and the timer. The
 * send button asks the server for a code, and a reply with code 1 starts the countdown. The next
 * button posts the typed code with the account name, and a reply with code 1 opens the
 * reset-password dialog with that same code. Both requests share one requester whose replies
 * return to onResult, which tells them apart by path, while failures go to ErrorHandler.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneResetDialog extends BaseDialogFragment
        implements View.OnClickListener, ResponseCallback<String> {

    /**
     * Built in initViews with this dialog as its callback, so every reply lands in onResult or
     * onError; calling requestPhoneCode or checkCode before initViews would fail on a null
     * requester.
     */
    private HttpRequester<String> requester;

    private TextView tipText;
    private TextView phoneText;
    private TextView accountText;
    private EditText codeInput;
    private Button sendCodeButton;
    private CountDownTimer countDownTimer;
    private Button nextButton;
    private View backButton;
    private View closeButton;
    /**
     * Holds the code last read from codeInput. The locals named code in onResult shadow it, so
     * there it is reached as this.code.
     */
    private String code;
    /**
     * Sent as "name" by checkCode; initViews replaces the empty default with the current account
     * name.
     */
    private String accountName = "";
    /**
     * Stays empty unless the arguments carry a "phone" entry.
     */
    private String phone = "";

    @Override
    public String getLayoutName() {
        return "closelycucumberslog";
    }

    private final String resetPhoneCodePath = "UserCenter/resetPhoneCode";// 重置手机验证码
    private final String checkCodePath = "UserCenter/checkCode";// 校验验证码

    /**
     * The token is added only when a login result exists and the user's token is non-empty, so
     * otherwise the request goes out with an empty map.
     */
    public void requestPhoneCode() {
        Map<String, String> param = new HashMap<>();
        if (UserManager.getInstance().getLoginResult() != null &&
                !TextUtils.isEmpty(UserManager.getInstance().getUser().getToken())) {
            param.put("token", UserManager.getInstance().getUser().getToken());
        }
        // The answer comes back through onResult under resetPhoneCodePath. The countdown starts
        // only when the server returns code 1.
        requester.request("", resetPhoneCodePath, param);
    }

    public void createCountDownTimer() {
        // Counts 60000 ms in 1000 ms steps. Each tick shows the whole seconds left, truncated, so
        // 59400 ms left shows "59S".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // When activity is null the tick changes nothing, but the timer keeps running
                // until onFinish.
                if (activity != null) {
                    // Clickability, colour and background are set again on every tick, which keeps
                    // the button disabled and greyed for the whole countdown.
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil
                            .getIdentifier(activity, "color", "xxcolorc_999999")));
                    sendCodeButton.setBackgroundResource(ResourceUtil
                            .getIdentifier(activity, "drawable", "untestedsolveimg"));
                    sendCodeButton.setText((millisUntilFinished / 1000) + "S");
                }
            }

            public void onFinish() {
                if (activity != null) {
                    String sendLabel = null;
                    // Any Throwable here is caught and dropped, so the restore steps after the one
                    // that throws do not run.
                    try {
                        sendLabel = getActivity().getString(ResourceUtil.getIdentifier(activity, "string",
                                "yptfubcjsmdroxkzinvhl"));
                        sendCodeButton.setText(sendLabel);
                        sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil
                                .getIdentifier(activity, "color", "white")));
                        sendCodeButton.setBackgroundResource(ResourceUtil
                                .getIdentifier(activity, "drawable", "missuscomelierimg"));
                        sendCodeButton.setClickable(true);
                    } catch (Throwable e) {

                    }
                }
            }
        };
    }

    /**
     * 开启倒计时
     */
    public void startCountDown() {
        // Does nothing if createCountDownTimer has not run yet.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so the field holds the last typed code. onResult passes that
        // value on to the reset-password dialog.
        code = codeInput.getText().toString();
        if (v == sendCodeButton) {
            requestPhoneCode();
        } else if (v == nextButton) {
            // An empty code sends no request and shows a prompt toast instead.
            if (!TextUtils.isEmpty(code)) {
                checkCode(code);
            } else {
                String msg = activity.getString(ResourceUtil
                        .getIdentifier(activity, "string", "xefycaglkvzjmwbphnsquo"));
                ToastUtil.showToast(activity, msg);
            }
        } else if (v == backButton) {
            dismiss();
        } else if (v == closeButton) {
            // Close shuts the whole dialog stack through DialogNavigator, whereas back only
            // dismisses this dialog.
            DialogNavigator.getInstance().closeAll(activity);
        }
    }

    @Override
    public void initViews(View view) {

        requester = new HttpRequesterImpl<>(activity, this);

        tipText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));
        phoneText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_phone_et"));
        accountText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_account_tv"));
        nextButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_next_btn"));
        sendCodeButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_phonecode_send_btn"));
        nextButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_next_btn"));

        codeInput = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_phonecode_et"));
        backButton = view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        closeButton = view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        String string = activity.getString(ResourceUtil
                .getIdentifier(activity, "string", "rhywdekbgiosnazuvcqm"));
        tipText.setText(string);

        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        // 获取当前用户账号
        accountName = UserManager.getInstance().getUser().getAccountName();
        accountText.setText(accountName);

        // 或者bundle中的
        Bundle arguments = getArguments();
        // The phone is shown only when the arguments hold a non-empty "phone"; otherwise phoneText
        // keeps the layout's text.
        if (arguments != null
                && arguments.containsKey("phone")) {
            phone = arguments.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                phoneText.setText(phone);
            }
        }

        // The timer is built here but not started; onResult starts it only after a successful send
        // reply.
        createCountDownTimer();
    }

    /**
     * Sends name, code and, under the same condition as requestPhoneCode, the token. The parameter
     * shadows the field but holds the same value, since onClick passes the field.
     */
    private void checkCode(String code) {
        Map<String, String> param = new HashMap<>();
        param.put("name", accountName);
        if (UserManager.getInstance().getLoginResult() != null &&
                !TextUtils.isEmpty(UserManager.getInstance().getUser().getToken())) {
            param.put("token", UserManager.getInstance().getUser().getToken());
        }
        param.put("code", code);
        requester.request("", checkCodePath, param);
    }

    @Override
    public void onResult(String apiPath, String response) {
        // Replies are routed by path; a path that matches neither constant is ignored.
        if (resetPhoneCodePath.equals(apiPath)) {
            try {
                // 获取验证码返回
                JSONObject json = new JSONObject(response);
                // optInt gives 0 when "code" is missing and optString gives an empty string when
                // "msg" is missing, so such a reply shows an empty toast.
                int code = json.optInt("code");
                String msg = json.optString("msg");
                if (code == 1) {
                    // 成功：开启倒计时
                    startCountDown();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object is only logged: no countdown starts and no
                // toast appears.
                e.printStackTrace();
            }
        } else if (checkCodePath.equals(apiPath)) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                // Only code 1 moves on, and any other code leaves the dialog as it is with no
                // message. The next step uses this.code because the local code holds the server
                // status.
                if (code == 1) {
                    // 打开重置密码页面
                    DialogNavigator.getInstance().openResetPassword(activity, this.code);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String apiPath, ApiError error) {
        // A null error is ignored; otherwise it goes to ErrorHandler, whichever request failed.
        if (error != null) {
            ErrorHandler.handleError(activity, error);
        }
    }
}
