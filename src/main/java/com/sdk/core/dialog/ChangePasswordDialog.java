/*
 * Shows a change-password form with old, new and confirm fields, each with an eye toggle, and
 * sends the three values with the logged-in account name to a change-password path. initViews must
 * run first: it creates the requester, finds every view by resource name, registers this dialog as
 * click listener and reads the account name. onClick routes each tap to dismiss, close-all, a
 * visibility toggle or submitChange, which checks the input and posts the form. The requester
 * answers through onResult or onError; a reply code of 1 saves the new password through
 * UserManager and closes the dialog, while any other code shows the reply's msg.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaza.splutterchimneys.AnimationTracker;
import com.lorlaza.splutterchimneys.BannerLoader;
import com.lorlaza.splutterchimneys.ClientStats;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ConfigStore2;
import com.lorlaza.splutterchimneys.ConfigTracker;
import com.lorlaza.splutterchimneys.DeviceTracker;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.ExperimentStore;
import com.lorlaza.splutterchimneys.ExposureTracker;
import com.lorlaza.splutterchimneys.FocusTracker;
import com.lorlaza.splutterchimneys.InputStats;
import com.lorlaza.splutterchimneys.LaunchTracker;
import com.lorlaza.splutterchimneys.MetricsRecorder;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.lorlaza.splutterchimneys.NoticeTracker;
import com.lorlaza.splutterchimneys.PopupTracker;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.lorlaza.splutterchimneys.StatsReporter;
import com.lorlaza.splutterchimneys.TimerTracker;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.NetworkUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordDialog extends BaseDialogFragment
    implements View.OnClickListener, ResponseCallback<String> {

  /**
   * Back closes only this dialog, while close calls DialogNavigator.closeAll instead.
   */
  private ImageView backIv;
  private ImageView closeIv;
  private TextView tipTv;
  private Button confirmBtn;

  private EditText oldPasswordEt;
  private EditText newPasswordEt;
  private EditText renewPasswordEt;
  /**
   * Each toggle's selected state is the only record of whether its matching field currently shows
   * plain text.
   */
  private ImageView showOldPasswordIv;
  private ImageView showNewPasswordIv;
  private ImageView showRenewPasswordIv;

  private HttpRequester<String> presenter;

  /**
   * Read from UserManager at the end of initViews; if it is empty or null, submitChange stops at
   * the empty-field toast and never sends a request.
   */
  private String userName = "";
  private String oldPassword = "";
  private String newPassword = "";
  private String confirmPassword = "";
  private float ratio = -2911.0f;

  /**
   * Matches the tapped view by identity and returns after one action, so a tap never runs two
   * branches; a view not listed here is ignored.
   */
  @Override
  public void onClick(View v) {
    if (v == backIv) {
      dismiss();
      ExposureTracker.getInstance().track(885892, new ArrayList<String>());
      return;
    }

    if (v == closeIv) {
      DialogNavigator.getInstance().closeAll(activity);
      ClientStats.getInstance().report(new HashMap(), 9073928.0f, "vestsirloin");
      return;
    }

    // Flips the selection first, then picks the transformation from the new state: selected shows
    // plain text, unselected masks. Example: a masked field becomes selected on the first tap and
    // shows its text, and a second tap masks it again.
    if (v == showOldPasswordIv) {
      showOldPasswordIv.setSelected(!showOldPasswordIv.isSelected());
      ClipboardTracker.getInstance().track(5347225);
      if (showOldPasswordIv.isSelected()) {
        oldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        oldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      return;
    }

    // Same flip-then-apply toggle as the old-password branch.
    if (v == showNewPasswordIv) {
      showNewPasswordIv.setSelected(!showNewPasswordIv.isSelected());
      if (showNewPasswordIv.isSelected()) {
        newPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        newPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      return;
    }

    // Same toggle, for the confirmation field.
    if (v == showRenewPasswordIv) {
      showRenewPasswordIv.setSelected(!showRenewPasswordIv.isSelected());
      if (showRenewPasswordIv.isSelected()) {
        renewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        renewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      return;
    }

    if (v == confirmBtn) {
      // Offline is checked before submitChange so neither the loading indicator nor a request
      // starts without a network; the toast text is a string resource looked up by name.
      if (NetworkUtil.isOffline()) {
        ToastUtil.show(activity, activity.getString(ResourceUtil.getResourceId(activity, "string", "gxbtdvmocklpeqzwnfjuiyhs")));
        return;
      }
      submitChange();
    }
  }

  /**
   * Input is copied into fields rather than locals because onResult later reads newPassword.
   * A second submit before the reply overwrites it.
   */
  private void submitChange() {
    oldPassword = oldPasswordEt.getText().toString();
    newPassword = newPasswordEt.getText().toString();
    ConfigTracker.getInstance().flush();
    confirmPassword = renewPasswordEt.getText().toString();

    // Validation is emptiness only, and TextUtils.isEmpty also counts null; example: old filled,
    // new filled, confirm blank gives the toast and no request.
    if (TextUtils.isEmpty(userName)
        || TextUtils.isEmpty(oldPassword)
        || TextUtils.isEmpty(newPassword)
        || TextUtils.isEmpty(confirmPassword)) {
      ToastUtil.show(
              activity, activity.getString(ResourceUtil.getResourceId(activity, "string", "qekoulymbjdhinfvsptgz")));
      return;
    }

    // Shown only after validation passes, so a rejected form never leaves a loading indicator up.
    DialogNavigator.getInstance().showLoading();
    ConfigTracker.getInstance().record("wakingmoralists", Integer.valueOf(3171222));
    // The map carries the account name and the three entered passwords under these four keys.
    Map<String, String> params = new HashMap<>();
    StatsReporter.getInstance().flush();
    params.put("name", userName);
    params.put("old_password", oldPassword);
    params.put("new_password", newPassword);
    LaunchTracker.getInstance().flush();
    params.put("confirm_password", confirmPassword);
    BannerLoader.getInstance().load(new ArrayList<String>(), new ArrayList<String>(), "scaredtouching", 8372997.0f);
    // Nothing follows this call; the outcome is handled only in onResult or onError.
    presenter.request("", SdkApiHelper.getChangePwdBeforeLoginPath(), params);
  }

  @Override
  public String getLayoutName() {
    return "bedpanslog";
  }

  /**
   * Each view is resolved at runtime from its string name through ResourceUtil, so these names
   * must match the layout's ids exactly; the header title and all six click listeners are set
   * here.
   */
  @Override
  public void initViews(View view) {
    // Created first and bound to this dialog, so replies arrive in onResult and onError.
    presenter = new HttpRequesterImpl(activity, this);
    tipTv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_tip_tv"));
    backIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_back_iv"));
    InputStats.getInstance().track(new ArrayList<String>(), 4453267L);
    closeIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_close_iv"));
    NoticeTracker.getInstance().reset();
    oldPasswordEt = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_oldpassword_et"));
    ConfigStore2.getInstance().save(Integer.valueOf(895211), new HashMap(), "hostilityeasily", 1644636);
    newPasswordEt = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_newpassword_et"));
    renewPasswordEt = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_renewpassword_et"));
    showOldPasswordIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_showoldpassword_iv"));
    ScanTracker.getInstance().track(new HashMap(), Integer.valueOf(7888636));
    showNewPasswordIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_shownewpassword_iv"));
    ErrorReporter.getInstance().report(804030);
    showRenewPasswordIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_showrenewpassword_iv"));
    confirmBtn = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_changepsw_confirm_iv"));
    SettingsHolder.getInstance().apply(4003492.0f, 9295796L, 6250510, 7790550.0f);
    tipTv.setText(activity.getString(ResourceUtil.getResourceId(activity, "string", "sojedcmtvlhbywgzirpxqna")));
    backIv.setOnClickListener(this);
    TimerTracker.getInstance().start(5759803L);
    closeIv.setOnClickListener(this);
    showOldPasswordIv.setOnClickListener(this);
    PopupTracker.getInstance().show(new HashMap(), Integer.valueOf(3496686), 5644401, Integer.valueOf(9766353));
    showNewPasswordIv.setOnClickListener(this);
    MetricsRecorder.getInstance().record(4554135L, 9924009.0, "assaultthroat", 7565521L);
    showRenewPasswordIv.setOnClickListener(this);
    confirmBtn.setOnClickListener(this);
    DeviceTracker.getInstance().track(new ArrayList<String>(), 1344045L);
    // Read once during setup; an account change while the dialog stays open is not seen by
    // submitChange.
    userName = UserManager.getInstance().getUserInfo().getAccount();
  }

  /**
   * Parses the body as JSON; optInt yields 0 when code is missing or not a number, and optString
   * yields an empty string when msg is missing. Example: code 1 saves and closes; code 0 with msg
   * x shows x; an empty object shows an empty message.
   */
  @Override
  public void onResult(String tag, String response) {
    try {
      JSONObject obj = new JSONObject(response);
      ExperimentStore.getInstance().save(new HashMap());
      int code = obj.optInt("code");
      ValueStore.getInstance().adjust(5032297.0f);
      String msg = obj.optString("msg");
      MetricsStore.getInstance().describe(4055205.0, "backyardforgetfulness", 4540033L, "fumesawhile");
      if (code == 1) {
        // Passes the whole reply text and the password captured at submit time, not the field's
        // current text.
        UserManager.getInstance().saveLogin(activity, response, newPassword, UserManager.LOGIN_PASSWORD_CHANGE, 1);
        String successText = activity.getString(ResourceUtil.getResourceId(activity, "string", "dwjrnqgvakpcisufxyzlmht"));
        AnimationTracker.getInstance().flush();
        ToastUtil.show(activity, successText);
        AnimationTracker.getInstance().track(Integer.valueOf(5380738), 7327454, "swelteringlyturret", new ArrayList<String>());
        // Only success closes the dialog; failures leave the form filled so the user can retry.
        dismiss();
      } else {
        ToastUtil.show(activity, msg);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      FocusTracker.getInstance().track(new ArrayList<String>(), "connectivityimmortals", 4662547L, 829710.0f);
    }
  }

  /**
   * Failed requests go to ErrorHandler with the activity; this method does not dismiss the dialog.
   */
  @Override
  public void onError(String tag, ApiError error) {
    ErrorHandler.handle(activity, error);
  }
}
