/*
 * Asks the user to confirm a login. initViews reads name, password and msg from the fragment
 * arguments, shows msg, and wires the cancel and continue buttons. Continue posts the stored
 * credentials to loginPath through an HttpRequesterImpl that reports back to this dialog. onResult
 * then either saves the login and closes all dialogs or toasts the server's message, logging an
 * account_login event either way.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ResourceIds;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {

    private TextView continueText;
    private Button cancelButton;
    private Button continueButton;
    private HttpRequester<String> presenter;

    /**
     * submitLogin sends to this path, and onResult matches on it.
     */
    private final String loginPath = "sdk/login";
    private String username;
    private String password;
    private String message;

    private void submitLogin() {
        DialogManager.getInstance().showLoading();
        Map<String, String> params = new HashMap<>();
        // A key missing from the arguments leaves its field null, and HashMap stores that null as
        // the value.
        params.put("name", username);
        params.put("password", password);
        // Besides the two credentials, these three parameters are fixed literals, the same on
        // every attempt.
        params.put("channel", "krw");
        params.put("channel_id", "3");
        params.put("force_login", "1");

        presenter.request("", loginPath, params);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == continueButton) {
            submitLogin();
        }
    }

    @Override
    public String getLayoutName() {
        return "extendperformancelog";
    }

    @Override
    public void initViews(View view) {
        presenter = new HttpRequesterImpl(activity, this);

        cancelButton = view.findViewById(ResourceIds.getId(activity, "vqvrg_cancel_btn"));
        continueButton = view.findViewById(ResourceIds.getId(activity, "vqvrg_continue_login_btn"));
        continueText = view.findViewById(ResourceIds.getId(activity, "vqvrg_continue_textview"));
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // getArguments is null when none were set, and each field is read only when its key is
        // present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("name")) {
              username = bundle.getString("name");
            }

            if (bundle.containsKey("password")) {
                password = bundle.getString("password");
            }

            if (bundle.containsKey("msg")) {
                message = bundle.getString("msg");
            }
        }

        // TextView shows a null message as empty text.
        continueText.setText(message);
    }

    @Override
    public void onResult(String requestID, String resultData) {
        if (loginPath.equals(requestID)) {
            try {
                JSONObject result = new JSONObject(resultData);
                // optInt gives 0 when code is missing or not a number, so only an explicit 1
                // counts as success. optString gives "" for a missing msg.
                int code = result.optInt("code");
                String msg = result.optString("msg");
              if ( code == 1) {
                // On success, the raw reply and the password held here go to saveLogin before
                // closeAll. The event's second argument is "0" for success and "1" for failure.
                dismiss();
                UserManager.getInstance().saveLogin(activity, resultData, password, UserManager.LOGIN_BY_PLAYER, 1);
                DialogManager.getInstance().closeAll(activity);
                EventTracker.track("account_login", "0", "", "", "");
              } else {
                ToastUtil.show(activity, msg);
                EventTracker.track("account_login", "1", msg, "", "");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(String requestID, ApiError apiError) {
        // A null error is ignored. Otherwise it is handled and reported as the code, a space and
        // the message, tagged "login".
        if (apiError != null) {
            ErrorHandler.handle(activity, apiError);
            SdkApiHelper.submitError(apiError.getCode() + " " + apiError.getMsg(), "login");
        }
    }
}
