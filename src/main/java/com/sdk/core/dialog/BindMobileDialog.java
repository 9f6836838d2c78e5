/*
 * Binds a phone number to the logged-in account, or replaces a bound one when an "old_code"
 * argument is present. Every request goes through one requester, created in initViews with this
 * dialog as its callback: the area-code list, a send-code request, and then either a bind or a
 * reset. onResult routes each reply by its action string. A successful send starts the 60-second
 * countdown. A successful area-code fetch replaces areaCodeList and the popup, whose item clicks
 * fill areaCodeText. A successful bind or reset shows a tip and closes the dialog. The area code
 * text is required before any code is sent or any number bound.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.AreaCodeParser;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.sdk.core.entity.areacode.AreaCodeResponse;

public class BindMobileDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {
    private static final String logTag = "Attackergrievinglog";
    /**
     * Public, and used both as the request action for resetMobile and as its routing key in
     * onResult.
     */
    public static final String resetMobileUrl = "UserCenter/resetMobile";
    private TextView accountTv;
    private ImageView areaCodeSelect;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button bindButton;
    private Button sendCodeButton;
    private HttpRequester<String> requester;
    private CountDownTimer countDownTimer;

    private TextView tipTv;

    private String accountName = "";
    private ImageView backButton;
    private ImageView closeButton;
    /**
     * Null until the first successful area-code reply, then replaced on each later one; the item
     * listener dismisses it after a choice.
     */
    private AreaCodePopup<AreaCodeResponse> areaCodePopup;
    private RelativeLayout areaCodeLayout;
    /**
     * Starts empty and is replaced by each parsed area-code list; the item listener indexes into
     * it.
     */
    private List<AreaCodeResponse.AreaCodeItem> areaCodeList = new ArrayList<>();
    /**
     * Holds the chosen area code. sendCode and bindMobile receive it joined in front of the phone
     * number, and resetMobile receives it separately as zone.
     */
    private TextView areaCodeText;
    /**
     * Stays "" unless the arguments carry "old_code"; a non-empty value switches the bind button
     * to resetMobile.
     */
    private String oldCode ="";

    /**
     * phone and code are re-read from the edit boxes on each send or bind click.
     */
    private String phone;
    private String code;

    @Override
    public String getLayoutName() {
        return "thaistampinglog";
    }

    /**
     * Sends no parameters. The reply opens the popup.
     */
    public void requestAreaCodes() {
        HashMap<String, String> params = new HashMap<>();
        requester.request("", codeNumberAction, params);
    }
    @Override
    public void initViews(View view) {
        requester = new HttpRequesterImpl(activity, this);
        areaCodeLayout = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_emailcode_rl"));

        tipTv = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));
        accountTv = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_account_tv"));
        areaCodeSelect = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_emailcode_select"));
        phoneEdit = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_phone_et"));
        codeEdit = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_phonecode_et"));
        bindButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_btn"));
        sendCodeButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_phonebind_phonecode_send_btn"));
        areaCodeText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_area_code_text"));
        backButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        closeButton = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        areaCodeSelect.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        areaCodeSelect.setOnClickListener(this);
        String tipsText = activity.getString(ResourceUtil.getIdentifier(activity, "string", "rhywdekbgiosnazuvcqm"));
        tipTv.setText(tipsText);
        accountName = UserManager.getInstance().getUserInfo().getAccount();
        accountTv.setText(accountName);
        Bundle arguments = getArguments();
        // If the key exists with a null value, oldCode becomes null. TextUtils.isEmpty treats that
        // as empty, so the plain bind path is still used.
        if (arguments!=null&&arguments.containsKey("old_code")) {
            oldCode = arguments.getString("old_code");
        }
        // The timer is only built here; it starts after the server accepts a send-code request.
        createCountDown();
    }




    private final String bindMobileAction = "sdk/bindMobile";
    private final String sendMsgAction = "sdk/sendMsg";
    private final String codeNumberAction = "sdk/getCodeNumber";
    /**
     * The position indexes areaCodeList, which must be the list the current popup was built with.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            AreaCodeResponse.AreaCodeItem areaCodeItem = areaCodeList.get(position);
            // The chosen item's code becomes the area code text used by the send and bind paths.
            areaCodeText.setText(areaCodeItem.getCode());
            areaCodePopup.dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            cancelTimerAndDismiss();
        } else if (v == areaCodeSelect) {
            // Every tap on the selector fetches the list again; the popup appears only after a
            // successful, non-empty reply.
            requestAreaCodes();
        } else if (v == sendCodeButton) {
            phone = phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // The area code and phone are joined with no separator: area code text "+44" with
                // phone "7700900123" sends "+447700900123".
                if (!TextUtils.isEmpty(areaCodeText.getText().toString())){
                    sendCode(areaCodeText.getText().toString()+phone);
                } else {
                    // A missing area code and a missing phone show the same tip.
                    String tip =activity.getString(ResourceUtil.getIdentifier(activity, "string", "nymgfqurzeavpjtwoksclixdh"));
                    ToastUtil.show(activity, tip);
                }
            } else {
                String tip =activity.getString(ResourceUtil.getIdentifier(activity, "string", "nymgfqurzeavpjtwoksclixdh"));
                ToastUtil.show(activity, tip);
            }

        } else if (v == bindButton) {
            phone = phoneEdit.getText().toString();
            // Only the code is trimmed; the phone number is sent as typed.
            code = codeEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                if (!TextUtils.isEmpty(areaCodeText.getText().toString())) {
                    // An old code passed in the arguments means an already bound number is being replaced
                    if (!TextUtils.isEmpty(oldCode)) {
                        // The reset request receives the phone and area code as separate values
                        // rather than one joined number.
                        resetMobile(phone,areaCodeText.getText().toString(),code);
                    } else {
                        bindMobile(areaCodeText.getText().toString() + phone, code);
                    }
                } else {
                    String tip =activity.getString(ResourceUtil.getIdentifier(activity, "string", "nymgfqurzeavpjtwoksclixdh"));
                    ToastUtil.show(activity, tip);
                }
            } else {
                // A missing phone or code shows a different tip from a missing area code, and
                // nothing is sent.
                String tip =activity.getString(ResourceUtil.getIdentifier(activity, "string", "pksvdgufoyjrahielzctbmwqn"));
                ToastUtil.show(activity, tip);
            }
        } else if (v == closeButton) {
            DialogNavigator.getInstance().closeAll(activity);
        }
    }

    public void createCountDown() {

        // Runs 60 seconds with one-second ticks. Each tick locks the send button and shows the
        // seconds left, for example 30000 ms gives "30S"; onFinish unlocks the button and restores
        // its look.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResult(String action, String response) {
        if (sendMsgAction.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");

                // The countdown starts only when the server reports code 1; any other code shows
                // the server's msg.
                if (code == 1) {
                    startCountDown();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    ToastUtil.show(activity, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (codeNumberAction.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                if (code == 1) {
                    // "data.list" is first read as a raw JSONArray only to decide whether to build
                    // the popup.
                    JSONArray countryData = jsonObject.optJSONObject("data").optJSONArray("list");
                    // A missing or empty list leaves the previous areaCodeList and popup as they
                    // were.
                    if (countryData != null && countryData.length() > 0) {
                        // The same response body is parsed again into typed items. The popup and
                        // the item listener both use that new list, so positions line up.
                        AreaCodeResponse areaCodeResponse = AreaCodeParser.parse(response);
                        areaCodeList = areaCodeResponse.getData().getList();
                        areaCodePopup = new AreaCodePopup<>(getActivity(), areaCodeList, mOnItemClickListener);
                        areaCodePopup.showAsDropDown(areaCodeLayout);
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is logged and printed; no popup appears.
                Log.e(logTag, "onReqSuccess: " + e.getMessage());
                e.printStackTrace();
            }
        } else if (bindMobileAction.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // Bind and reset success share the same tip and both close through
                // cancelTimerAndDismiss.
                if (code == 1) {
                    String tip = activity.getString(ResourceUtil.getIdentifier(activity, "string", "higxrznflpwsvmukcbot"));
                    ToastUtil.show(activity, tip);
                    cancelTimerAndDismiss();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resetMobileUrl.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 1) {
                    String tip = activity.getString(ResourceUtil.getIdentifier(activity, "string", "higxrznflpwsvmukcbot"));
                    ToastUtil.show(activity, tip);
                    cancelTimerAndDismiss();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Stops the countdown before dismissing, so no tick touches the send button of a closed
     * dialog; used by back and by both success replies.
     */
    public void cancelTimerAndDismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismiss();
    }


    /**
     * mobile is the area code joined with the phone. The code goes out as "vcode", and the token
     * is added only when a login result and a non-empty token exist.
     */
    private void bindMobile(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        if (UserManager.getInstance().getLoginResult() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
            params.put("token", UserManager.getInstance().getUserInfo().getToken());
        }
        params.put("vcode", code);
        requester.request("", bindMobileAction, params);
    }

    /**
     * zone carries the area code text.
     */
    private void resetMobile(String mobile,String zone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        if (UserManager.getInstance().getLoginResult() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
            params.put("token", UserManager.getInstance().getUserInfo().getToken());
        }
        params.put("old_code", oldCode);
        params.put("code", code);
        params.put("zone",zone);
        requester.request("", resetMobileUrl, params);
    }

    /**
     * Receives the already joined area code and phone; the reply in onResult decides whether the
     * countdown starts.
     */
    private void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        if (UserManager.getInstance().getLoginResult() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
            params.put("token", UserManager.getInstance().getUserInfo().getToken());
        }
        requester.request("", sendMsgAction, params);
    }

    @Override
    public void onError(String action, ApiError error) {
        // Failures for every action, area codes included, go to ErrorHandler; no countdown starts
        // and the dialog stays open.
        ErrorHandler.handle(activity, error);
    }
}
