/*
 * Single-button exit prompt: the continue button dismisses the dialog, finishes the activity and
 * ends the app's process.
 */
package com.sdk.core.dialog;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;

/**
 * 游戏退出
 */
public class ExitDialog extends BaseDialogFragment implements View.OnClickListener {

  private Button continueBtn;

  @Override
  public void onClick(View v) {
    if (v == continueBtn) {
      // Dismissed first so the dialog is gone before the activity finishes.
      dismiss();
      try {
        activity.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
      } catch (Throwable e) {
        Log.i("xwpxoomdmerror", e.getMessage());
      }
    }
  }

  @Override
  public String getLayoutName() {
    return "compilertoastedlog";
  }

  @Override
  public void initViews(View view) {
    continueBtn = view.findViewById(ResourceUtil.getResourceId(activity, "id", "vqvrg_continue_login_btn"));
    continueBtn.setOnClickListener(this);
  }
}
