/*
 * Shows an update prompt whose background image and link come from UserManager's user info,
 * logging an event on display and on each button. The update button opens the update URL and never
 * closes the dialog; the close button dismisses it only when the update flag is "0", otherwise it
 * shows a toast and stays.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlaza.splutterchimneys.ActionStats;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.lorlaza.splutterchimneys.ImpressionTracker;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.UrlOpener;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ImageLoader;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.ArrayList;

/**
 * 版本更新
 */
public class UpdateDialog extends BaseDialogFragment implements View.OnClickListener {

  private ImageView backgroundIv;

  private ImageView closeIv;

  private Button updateBtn;

  @Override
  public void onClick(View view) {
    ActionStats actionStats;
    if (view == closeIv) {
      EventTracker.logEvent("update_skip", "0", "", "", "");
      actionStats = ActionStats.getInstance();
      actionStats.record(8610670L);

      // "0".equals is false for a null flag, so missing user info or any flag other than "0"
      // blocks closing. Example: flag "1" shows the toast and keeps the dialog; flag "0" dismisses
      // it.
      if (UserManager.getInstance().getUserInfo() == null
          || !"0".equals(UserManager.getInstance().getUserInfo().getUpdateFlag())) {
        ToastUtil.show(activity, activity.getString(ResourceUtil.getResourceId(activity, "string", "rktmocpwqedjvluxghbsni")));
        return;
      }
      dismiss();
    } else if (view == updateBtn) {
      String modelId = "update_update";
      EventTracker.logEvent(modelId, "0", "", "", "");
      // Without user info or a URL the click is logged and nothing opens.
      if (UserManager.getInstance().getUserInfo() == null
          || TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUpdateUrl())) {
        return;
      }
      UrlOpener.open(activity, UserManager.getInstance().getUserInfo().getUpdateUrl());
    }
  }

  @Override
  public String getLayoutName() {
    return "waitassistedlog";
  }

  @Override
  public void initViews(View view) {
    backgroundIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_guide_background"));
    closeIv = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_guide_closeimage"));
    ImpressionTracker.getInstance().track(Integer.valueOf(3926089), 2888138.0f, Integer.valueOf(3354580), 8724694.0);
    updateBtn = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_guide_btn"));
    // The image loads only when a background URL exists; otherwise the layout's own background
    // stays.
    if (UserManager.getInstance().getUserInfo() != null
        && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getBackgroundUrl())) {
      ImageLoader.load(
          activity, UserManager.getInstance().getUserInfo().getBackgroundUrl(), backgroundIv);
    }

    // Both listeners are set even when user info is null; the click handlers check it again.
    closeIv.setOnClickListener(this);
    BannerTracker.getInstance().track(new ArrayList<String>(), 1368092.0f);

    updateBtn.setOnClickListener(this);
    EventTracker.logEvent("update_page", "0", "", "", "");
  }
}
