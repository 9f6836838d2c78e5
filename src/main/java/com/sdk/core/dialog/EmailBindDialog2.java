/*
 * Shows the current user's nickname and an email address passed in through the fragment arguments.
 * The bind button opens the email verification dialog with that address. Back dismisses only this
 * dialog, while close asks DialogNavigator to close every dialog for the activity.
 */
package com.sdk.core.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

public class EmailBindDialog2 extends BaseDialogFragment implements View.OnClickListener {

    private ImageView backImage;
    private ImageView closeImage;
    private TextView tipText;
    private Button bindButton;
    private TextView emailText;
    private TextView accountText;
    private String accountName = "";
    /**
     * Empty unless the arguments carry an "email" key. If that key maps to null, this field
     * becomes null.
     */
    private String email = "";

    @Override
    public void onClick(View v) {
        if (v == bindButton) {
            // Passes the email field taken from the arguments, not whatever emailText currently
            // shows.
            DialogNavigator.getInstance().showVerifyEmail(activity, email);
        } else if (v == backImage) {
            dismiss();
        } else if (v == closeImage) {
            DialogNavigator.getInstance().closeAll(activity);
        }
    }


    @Override
    public void initViews(View view) {
        backImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        closeImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));

        tipText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));

        bindButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_btn"));
        emailText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_email_et"));
        accountText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "vqvrg_emailbind_account_tv"));

        String tip = activity.getString(ResourceUtil.getIdentifier(activity, "string", "yruahgexqfpwbzcvtskinolm"));
        backImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        tipText.setText(tip);

        // Requires UserManager.getInstance().getUser() to be non-null.
        accountName = UserManager.getInstance().getUser().getNickname();
        accountText.setText(accountName);

        bindButton.setOnClickListener(this);


        // Arguments are optional. With none, or with no "email" key, the field stays empty and
        // emailText keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
                // An empty value is still stored in email but is not shown.
                if (!TextUtils.isEmpty(email)) {
                    emailText.setText(email);
                }
            }
        }
    }

    /**
     * Layout name that BaseDialogFragment resolves and inflates for this dialog.
     */
    @Override
    public String getLayoutName() {
        return "orphanedrelievedlog";
    }
}
