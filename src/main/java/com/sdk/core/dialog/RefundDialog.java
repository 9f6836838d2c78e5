/*
 * Shows a refund notice dialog whose title, body text, button visibility and close-button
 * countdown all come from the refund part of the user manager's config. initViews reads that
 * config once and fills the fields and views. If the countdown value is positive, startCountdown
 * runs a background thread that ticks once a second and updates the close button on the UI thread.
 * Clicking close dismisses the dialog and, under a persisted per-device limit, schedules a single
 * timed refund-popup check through scheduleDelayedCheck. The service button opens the configured
 * customer URL.
 */
package com.sdk.core.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.ActionLogger;
import com.lorlaza.splutterchimneys.AnalyticsManager;
import com.lorlaza.splutterchimneys.ClipboardCleaner;
import com.lorlaza.splutterchimneys.ExperimentStore;
import com.lorlaza.splutterchimneys.ExposureTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RefundDialog extends BaseDialogFragment implements View.OnClickListener {

    private RelativeLayout closeLayout;
    private RelativeLayout serviceLayout;
    private Button closeButton, serviceButton;
    private ImageView backImage, closeImage;
    private TextView titleText, contentText;

    //data
    private String title = "";
    private long refundId = 67501;
    private int closeHidden;
    private int serviceVisible;
    private int closeHiddenAlt;
    private String content = "";
    /**
     * Written by the countdown thread and read on the UI thread, so it is volatile; it starts at
     * the configured countdown value.
     */
    private volatile int remainingSeconds;
    private int configId = 99099;
    private String customerUrl = "";
    private TimerTask delayedCheckTask;
    /**
     * Loop flag for the countdown thread; it is cleared on the UI thread once the count drops
     * below zero.
     */
    private volatile boolean countingDown = true;
    private int refundStatus;
    private int refundMode;
    private int waitSeconds;
    private int keepPopLimit;
    /**
     * Set in initViews as waitSeconds times 1000, so a wait of 5 gives 5000; it stays 0 when no
     * refund config is present.
     */
    int delayMillis = 0;
    /**
     * A single timer per dialog, used for every delayed check this dialog schedules.
     */
    private final Timer timer = new Timer();

    @Override
    public String getLayoutName() {
        return "husbandlog";
    }

    @Override
    public void initViews(View view) {

        // Returning false leaves the key event unconsumed, so the dialog's normal back-key
        // handling still runs after the log calls.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Log.d("KEYCODE_BACK", "KEYCODE_BACK " + keyEvent.getKeyCode());
                ActionLogger.getInstance().log(8.830288E06, "tonschoosing");
                return false;
            }
        });

        closeLayout = view.findViewById(ResourceUtil.getResId(activity, "id", "vqvrg_refund_close_rel"));
        serviceLayout = view.findViewById(ResourceUtil.getResId(activity, "id", "vqvrg_refund_to_service_rel"));

        closeButton = view.findViewById(ResourceUtil.getResId(activity, "id", "vqvrg_refund_close_btn"));
        serviceButton = view.findViewById(ResourceUtil.getResId(activity, "id", "vqvrg_refund_to_service_btn"));
        backImage = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_toptile_back_iv"));
        backImage.setVisibility(View.GONE);
        closeImage = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_toptile_close_iv"));
        closeImage.setVisibility(View.GONE);

        titleText = view.findViewById(ResourceUtil.getResId(activity, "id", "mfwgt_toptile_tip_tv"));
        contentText = view.findViewById(ResourceUtil.getResId(activity, "id", "refund_ll_content"));

        closeButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        // When the config or its refund part is null, nothing below runs: only the listeners and
        // the hidden top icons are set, and every field keeps its default.
        if(!(UserManager.getInstance().getConfig() == null) && !(UserManager.getInstance().getConfig().getRefundConfig() == null)) {
            title = UserManager.getInstance().getConfig().getRefundConfig().getTitle();
            content = UserManager.getInstance().getConfig().getRefundConfig().getContent();
            customerUrl = UserManager.getInstance().getConfig().getRefundConfig().getCustomerUrl();
            closeHidden = UserManager.getInstance().getConfig().getRefundConfig().getCloseHidden();
            serviceVisible = UserManager.getInstance().getConfig().getRefundConfig().getServiceVisible();
            closeHiddenAlt = UserManager.getInstance().getConfig().getRefundConfig().getCloseHiddenAlt();
            remainingSeconds = UserManager.getInstance().getConfig().getRefundConfig().getCountdownSeconds();
            refundStatus = UserManager.getInstance().getConfig().getRefundConfig().getRefundStatus();
            refundMode = UserManager.getInstance().getConfig().getRefundConfig().getRefundMode();
            waitSeconds = UserManager.getInstance().getConfig().getRefundConfig().getWaitSeconds();
            keepPopLimit = UserManager.getInstance().getConfig().getRefundConfig().getKeepPopLimit();
            delayMillis = waitSeconds * 1000;

            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
            if (1 == serviceVisible) {
                serviceLayout.setVisibility(View.VISIBLE);
            } else {
                serviceLayout.setVisibility(View.GONE);
            }
            // Either of the two hide flags set to 1 hides the close area; it shows only when
            // neither equals 1.
            if (1 == closeHidden) {
                closeLayout.setVisibility(View.GONE);
            } else if (1 == closeHiddenAlt) {
                closeLayout.setVisibility(View.GONE);
            } else {
                closeLayout.setVisibility(View.VISIBLE);
            }
            // With no positive countdown, the close button is enabled and labelled at once instead
            // of counting down.
            if (remainingSeconds > 0) {
                startCountdown();
            } else {
                closeButton.setEnabled(true);
                String label = activity.getString(ResourceUtil.getResId(activity, "string", "gqtwzcbxdpvhumislfaejon"));
                closeButton.setText(label);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // dismiss does not end this method, so the count check and scheduling below still run
            // after the dialog closes.
            dismiss();
            // The count lives in preferences under a fixed key, so it carries over between dialog
            // instances; it reads as 0 if never stored.
            int keep_pop_num = (int) PrefUtil.get(UserManager.getInstance().getContext(), "sdkRefundKeepPopNum", 0);
            ClipboardCleaner.getInstance().submit(new HashMap(), "flattenclumsy");

            Logger.d("xwpxoomdmDialog SdkRpcg  keeppopNSave=" + keep_pop_num + " " + keepPopLimit);
            // A delayed check is scheduled only in mode 1, with a positive wait, while the stored count
            // is below keepPopLimit. The count is raised before scheduling, so a limit of 2 allows
            // two scheduled reports in total, and a limit of 0 allows none.
            if (1 == refundMode && keep_pop_num < keepPopLimit && waitSeconds > 0) {
                ActionLogger.getInstance().flush();
                // The count is saved before the check is scheduled, so the limit applies even if
                // the process ends before the timer fires.
                PrefUtil.put(UserManager.getInstance().getContext(), "sdkRefundKeepPopNum", keep_pop_num + 1);
                ExposureTracker.getInstance().track(1.241442E06, 470024.0, "enviedcunningly");
                scheduleDelayedCheck();
                ExperimentStore.getInstance().save(new HashMap());
            }

        } else if (view == serviceButton) {
            // An empty or null URL only logs and leaves the dialog open.
            if (!TextUtils.isEmpty(customerUrl)) {
                UserManager.getInstance().openUrl(customerUrl);
            } else {
                Logger.d("xwpxoomdmcustomer_url  empty");
            }
        }
    }

    // Runs once after delayMillis
    public void scheduleDelayedCheck() {

        // The timer runs this task on its own background thread, so the body moves to the UI
        // thread before calling the refund-popup check with "1".
        delayedCheckTask = new TimerTask() {
            @Override
            public void run() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("xwpxoomdmrun: 执行定时器--- 》 ");
                        Logger.d("xwpxoomdmHandlerAndTimer:定时器 " + delayedCheckTask.toString());
                        String name = UserManager.getInstance().getName();
                        SdkApiHelper.checkRefundPop(activity, "1");
                    }
                });
            }
        };
        // A one-shot schedule: the task fires once after delayMillis and is not repeated.
        timer.schedule(delayedCheckTask, delayMillis);
        WeakReference<TimerTask> taskWeakReference = new WeakReference<>(delayedCheckTask);
        taskWeakReference.clear();
    }

    /**
     * Starts the countdown: it sets the loop flag, disables the close button, then ticks on a new
     * thread until the UI side clears the flag.
     */
    public void startCountdown() {
        countingDown = true;
        closeButton.setEnabled(false);
        ClipboardCleaner.getInstance().update(4858309, 4.775422E06F);
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (countingDown) {
                    // The value drops before the one-second sleep, so a start of 3 shows 2, 1 and
                    // 0 on successive ticks, and the fourth tick, at -1, enables the button about
                    // four seconds after the start.
                    remainingSeconds--;
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // View changes must happen on the UI thread, so each tick posts its update
                    // there rather than touching the button from this thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Below zero ends the countdown: the flag stops the loop and the
                            // button gets its final label; otherwise the label is the seconds left
                            // followed by "S" and a resource suffix.
                            if (remainingSeconds < 0) {
                                countingDown = false;
                                closeButton.setEnabled(true);
                                String label = activity.getString(ResourceUtil.getResId(activity, "string", "gqtwzcbxdpvhumislfaejon"));
                                closeButton.setText(label);
                            } else {
                                String tail = activity.getString(ResourceUtil.getResId(activity, "string", "flbsnqgouarvhymxidck"));
                                closeButton.setText(remainingSeconds + "S" + tail);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Each message delivered here triggers one analytics report; the message contents are not
     * read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AnalyticsManager.getInstance().report(7.785659E06F, new HashMap(), 8.016587E06, new HashMap());
        }
    };
}
