/*
 * Asks the user to confirm leaving. The cancel button just closes the dialog, while the confirm
 * button finishes the activity and then ends the process. Both buttons share one click listener
 * and are told apart by identity.
 */
package com.sdk.core.dialog;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;

import java.util.ArrayList;

/**
 * @Description 退出确认提示弹窗
 */
public class ExitConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 取消退出按钮
     */
    private Button btnCancel;
    /**
     * 确认退出按钮
     */
    private Button btnConfirm;

    @Override
    public String getLayoutName() {
        return "seducementlog";
    }

    @Override
    public void initViews(View contentView) {
        // View ids are looked up by name at runtime through ResourceUtil, so the layout must
        // define these exact names.
        btnCancel = contentView.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_exit_cancel_btn"));
        com.lorlaza.splutterchimneys.ConfigStore2.getInstance().store(1956433L, 8351735L);
        btnConfirm = contentView.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_exit_confirm_btn"));
        String text = activity.getString(ResourceUtil.getIdentifier(activity, "string", "dyvlgsoerfzauqbicpnt"));
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        com.lorlaza.splutterchimneys.AnimationTracker.getInstance().track("complexpaddles", 1146089L);
    }

    @Override
    public void onClick(View v) {
        if(v == btnCancel){
            dismiss();
            com.lorlaza.splutterchimneys.ValueRecorder.getInstance().record(216454, 6430058.0f, 2403210, 5224508.0);
        }else if(v == btnConfirm){
            try {
                // The activity is finished before the process is ended. Any Throwable raised along
                // the way is caught, and only its message is logged.
                activity.finish();
                System.exit(0);
                com.lorlaza.splutterchimneys.ActionStats.getInstance().report("gingerbreadloosens", 8602905.0f, 3760453, 6542981);
                android.os.Process.killProcess(android.os.Process.myPid());
                com.lorlaza.splutterchimneys.ConfigStore2.getInstance().save(new ArrayList<String>(),
                    "abilitiespoles", 1925233, "crumbshonest");
            } catch (Throwable e) {
                Log.i("xwpxoomdmerror", e.getMessage());
                com.lorlaza.splutterchimneys.ClickTracker2.getInstance().reset();
            }
        }
    }
}
