/*
 * Asks the user whether to continue a registration, using the name, password and message passed in
 * as arguments. Cancel finishes the activity and ends the process; continue hands the stored name
 * and password to SdkApiHelper.registerWithChannel with the fixed values "4" and "1". initViews
 * has to run first, since it binds both buttons and reads the arguments the click handler relies
 * on.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ResourceIds;

public class RegisterPromptDialog extends BaseDialogFragment implements View.OnClickListener {
    private Button cancelButton;
    private Button continueButton;
    private TextView messageView;
    /**
     * Each of the three stays null when its key is missing from the arguments.
     */
    private String message;
    private String name;
    private String password;

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            // Cancelling shuts the whole app down
            try {
                activity.finish();
                // System.exit normally does not return, so killProcess only runs if exit comes
                // back.
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Throwable throwable) {
                Log.i("xwpxoomdmerror",throwable.getMessage());
            }
        } else if (v == continueButton) {
            submitRegistration();
        }
    }

    @Override
    public String getLayoutName() {
        return "bluebellthenlog";
    }

    private void submitRegistration() {
        // name and password are passed exactly as read from the arguments and may be null.
        SdkApiHelper.registerWithChannel(activity, name, password, "4", "1");
    }

    @Override
    public void initViews(View view) {
        cancelButton = (Button) view.findViewById(ResourceIds.getId(activity, "vqvrg_cancel_btn"));
        continueButton = (Button) view.findViewById(ResourceIds.getId(activity, "vqvrg_continue_register_btn"));
        messageView = (TextView) view.findViewById(ResourceIds.getId(activity, "vqvrg_continue_register_textview"));
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("name")) {
                name = bundle.getString("name");
            }
            if (bundle.containsKey("password")) {
                password = bundle.getString("password");
            }
            if (bundle.containsKey("msg")) {
                message = bundle.getString("msg");
            }
        }

        // Runs even when there were no arguments; a null message leaves the text view empty.
        messageView.setText(message);
    }
}
