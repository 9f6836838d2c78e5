/*
 * Shows the logged-in account and a phone number passed in the arguments, with a header title and
 * back, close and bind buttons. initViews binds the views and reads both values; onClick then
 * dismisses this dialog, closes all dialogs through DialogNavigator, or hands the stored phone to
 * DialogNavigator.openPhoneBind.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

public class PhoneBindDialog extends BaseDialogFragment implements View.OnClickListener {
  private TextView phoneEt;
  private Button bindBtn;
  /**
   * Stays empty unless a phone argument is given; bind passes it to openPhoneBind either way.
   */
  private String phone = "";
  private TextView accountTv;
  private String account = "";
  private ImageView backIv;
  private ImageView closeIv;
  private TextView tipTv;

  @Override
  public void onClick(View v) {
    if (v == bindBtn) {
      // Passes the phone taken from the arguments, not whatever phoneEt shows.
      DialogNavigator.getInstance().openPhoneBind(activity, phone);
    } else if (v == backIv) {
      dismiss();
    } else if (v == closeIv) {
      DialogNavigator.getInstance().closeAll(activity);
    }
  }

  @Override
  public void initViews(View view) {
    backIv = view.findViewById(
            ResourceUtil.getResourceId(
                    activity, "id", "mfwgt_toptile_back_iv"));
    closeIv = view.findViewById(
            ResourceUtil.getResourceId(
                    activity, "id", "mfwgt_toptile_close_iv"));
    tipTv = view.findViewById(
            ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_tip_tv"));
    bindBtn = view.findViewById(ResourceUtil.getResourceId(activity, "id", "vqvrg_phonebind_btn"));
    phoneEt = view.findViewById(ResourceUtil.getResourceId(activity, "id", "vqvrg_phonebind_phone_et"));
    accountTv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "vqvrg_emailbind_account_tv"));
    closeIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_close_iv"));
    String title = activity.getString(ResourceUtil.getResourceId(activity, "string", "rhywdekbgiosnazuvcqm"));
    backIv.setOnClickListener(this);
    closeIv.setOnClickListener(this);
    tipTv.setText(title);
    bindBtn.setOnClickListener(this);
    account = UserManager.getInstance().getUserInfo().getAccount();
    accountTv.setText(account);

    // getArguments() is null when no bundle was set, hence both guards; a present key with a null
    // or empty value leaves phoneEt untouched but still sets phone to that value.
    if (getArguments() != null && getArguments().containsKey("phone")) {
      phone = getArguments().getString("phone");
      if (!TextUtils.isEmpty(phone)) {
        phoneEt.setText(phone);
      }
    }
  }

  @Override
  public String getLayoutName() {
    return "significantburdeninglog";
  }
}
