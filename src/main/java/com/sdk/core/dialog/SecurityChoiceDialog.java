/*
 * Offers a choice after reading an integer type from the arguments: continue runs handleType for
 * that type and dismisses, while set password opens the change-password dialog when the user
 * already has a password, or the set-password dialog otherwise, then dismisses.
 */
package com.sdk.core.dialog;

import android.view.View;
import android.widget.Button;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.memorizedparty.ActionTracker;
import com.lorlaza.wilhoutdbtkc.memorizedparty.ActionTrackerAlt;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.CounterStats;

public class SecurityChoiceDialog extends BaseDialogFragment implements View.OnClickListener {

    private Button continueButton;
    private Button setPasswordButton;

    /**
     * Read once in initViews and used only by the continue button.
     */
    private int type;

    /**
     * Types 1 and 3 record an action for the current user, and 2 switches to the platform account. Any other
     * value does nothing.
     */
    public void handleType(int type) {
        switch (type) {
            case 1:
                ActionTrackerAlt.getInstance().recordAction(UserManager.getInstance().getUserId(), 1);
                break;

            case 2:
                DialogNavigator.getInstance().switchToPlatformAccount(UserManager.getInstance().getUserId());
                break;

            case 3:
                ActionTracker.getInstance().recordAction(UserManager.getInstance().getUserId(), 1);
                break;
        }
    }

    @Override
    public String getLayoutName() {
        return "appetiteder";
    }

    @Override
    public void initViews(View view) {
        // getArguments must be non-null. A missing "type" key gives 0, which handleType ignores,
        // so continue then just dismisses.
        type = getArguments().getInt("type");
        CounterStats.getInstance().record(5402832, "luteleague");

        continueButton = view.findViewById(ResourceUtil.getIdentifier(
                activity, "id", "mfwgt_asecurityr_continue_btn"));
        setPasswordButton = view.findViewById(ResourceUtil.getIdentifier(
                activity, "id", "mfwgt_asecurityr_setapassword_btn"));
        continueButton.setOnClickListener(this);
        setPasswordButton.setOnClickListener(this);

        EventTracker.track("switch_page", "0", "", "", "");
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            // handleType runs before dismiss, so for type 2 the platform-account switch is
            // requested while this dialog is still open.
            handleType(type);
            dismiss();
        } else if (v == setPasswordButton) {
            // hasPassword decides which dialog opens, and both paths dismiss this one afterwards.
            if (UserManager.getInstance().hasPassword()) {
                DialogNavigator.getInstance().openChangePassword(activity);
            } else {
                DialogNavigator.getInstance().openSetPassword(activity);
            }
            dismiss();
        }
    }
}
