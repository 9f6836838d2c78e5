/*
 * Shows a notice image taken from UserManager's notice config, with an optional close button and
 * an optional countdown to the notice's end time. Tapping the image opens the configured link, and
 * a force value of 1 hides the close button. When the end time is after the current time, a
 * Handler tick decrements remainingSeconds once per second, updates the text and dismisses at
 * zero. Both dismiss and onDismiss remove the pending tick so it cannot run after the dialog
 * closes. onStart sizes the window to 90% of the screen in both directions.
 */
package com.sdk.core.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ImageLoader;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.AdTracker2;
import com.lorlaza.splutterchimneys.BuffStats;
import com.lorlaza.splutterchimneys.ClickStatsA;
import com.lorlaza.splutterchimneys.ClickTracker2;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.sdk.stats.DisplayStats;
import com.lorlaza.splutterchimneys.GameTracker;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.lorlaza.splutterchimneys.StatsReporter;
import com.sdk.stats.ViewStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class NoticeDialog extends BaseDialogFragment implements View.OnClickListener {
    private String titleText = "";
    private String tag = "przivqetlhxfb";

    private String content = "";

    @Override
    public void dismiss() {
        // The pending tick is removed after super.dismiss, and any failure while removing it is
        // swallowed.
        super.dismiss();
        try {
            Logger.debug("dismiss");
            if(null != handler && null != countdownTask) {
                handler.removeCallbacks(countdownTask);
            }

        } catch (Throwable t) {
        }
    }

    /** Back key and outside touch dismiss without dismiss(): the countdown callback goes here too. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != handler && null != countdownTask) {
            handler.removeCallbacks(countdownTask);
        }
    }


    private ImageView backgroundView, closeView;
    private TextView timeText;
    private boolean clicked = false;

    private String colorValue = "xulcjbshrazek";
    private int retryCount = 0;
    private String hintText = "usrxwbkqycjfild";
    private String timeValue = "";
    private String buttonLabel = "agnlzpbirevkx";
    private int layoutMode = 0;
    private String linkUrl = "";
    private int requestCode = 43613;

    private String imageUrl = "";
    private String placeholder = "vkhcgpdlswxz";
    /**
     * Seconds left, seeded from endTime minus currentTime; updateCountdownText treats the value as
     * seconds.
     */
    private long remainingSeconds = 0;
    private boolean counting = false;
    private String source = "zkrvnpcdbmoxe";
    private Handler handler;
    private Runnable countdownTask;

    @Override
    public void onClick(View view) {
        // The link is read from the config on each tap; when it is empty or null, the tap only
        // logs.
        if (view == backgroundView) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getNoticeConfig().getNotice().getLinkUrl())) {
                openUrl(activity, UserManager.getInstance().getNoticeConfig().getNotice().getLinkUrl());
            } else {
                Logger.debug("url null");
                GameTracker.getInstance().track();
            }
        } else if (view == closeView) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();

        BuffStats.getInstance().apply(new ArrayList<String>(), new HashMap(), new ArrayList<String>());
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        DisplayStats.getInstance().measure(3.809493E06, 4.748032E06F, new ArrayList<String>());


        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Both branches set the same size, for example 972 by 2160 on a 1080 by 2400 screen.
        if (width >= height) {
            getDialog().getWindow().setLayout((int) (width * 0.9d), (int) (height * 0.9d));

        } else {
            getDialog().getWindow().setLayout((int) (width * 0.9d), (int) (height * 0.9d));

            AdTracker2.getInstance().track(new ArrayList<String>(), Integer.valueOf(1042105), "musingacoustics");
        }

    }


    @Override
    public void initViews(View view) {
        backgroundView = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_notice_background"));
        ViewStats.getInstance().reset();
        closeView = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_notice_close_imageview"));
        timeText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_time_text"));
        ClickStatsA.getInstance().record(new HashMap(), 1581564L, 135688.0F);
        backgroundView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        ClubTracker.getInstance().update(1363780L, 1062664L, 5152250L);
        ImageLoader.load(activity, UserManager.getInstance().getNoticeConfig().getNotice().getImageUrl(), backgroundView);
        timeText.setText(timeValue);
        if (UserManager.getInstance().getNoticeConfig().getNotice().getForce() == 1) {
            closeView.setVisibility(View.GONE);
        }

        // Counts down only when both times are positive and the end time is later; for example,
        // end 1000 and current 940 give 60 seconds.
        if (UserManager.getInstance().getNoticeConfig().getNotice().getEndTime() > 0 && UserManager.getInstance().getNoticeConfig().getNotice().getCurrentTime() > 0 && UserManager.getInstance().getNoticeConfig().getNotice().getEndTime() > UserManager.getInstance().getNoticeConfig().getNotice().getCurrentTime()) {
            remainingSeconds = UserManager.getInstance().getNoticeConfig().getNotice().getEndTime() - UserManager.getInstance().getNoticeConfig().getNotice().getCurrentTime();
            handler = new Handler();
            // ticks once per second until the notice expires
            handler.post(countdownTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first tick runs at once through post and decrements before
                        // displaying, so 60 shows 59 immediately. The next tick is scheduled
                        // before the text update, so an exception there is swallowed and the count
                        // keeps going.
                        remainingSeconds--;
                        if (remainingSeconds > 0) {
                            counting = true;

                            handler.postDelayed(this, 1000);
                            updateCountdownText(remainingSeconds);
                        } else {
                            timeText.setVisibility(View.GONE);
                            counting = false;
                            dismiss();
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        } else {
            // Without a valid window, handler stays null, so dismiss and onDismiss skip
            // removeCallbacks.
            timeText.setVisibility(View.GONE);
        }

        // logs key events without consuming them
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Log.d("KEYCODE_BACK", "KEYCODE_BACK " + event.getKeyCode());
                return false;
            }
        });
    }

    /**
     * Any failure, including no activity being able to handle the URL, is swallowed, so a bad link
     * leaves the dialog open with no feedback.
     */
    public void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            ClickTracker2.getInstance().track("nurturedoutermost", new ArrayList<String>(), 8.230221E06);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PreferenceCache.getInstance().store(Integer.valueOf(8398150), 3587960, 9743715L, new ArrayList<String>());
            context.startActivity(intent);
            StatsReporter.getInstance().report(1.185728E06F, "danceleg");

        } catch (Throwable t) {
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds and drops the leading zero units. For
     * example, 90061 gives "1d 1h 1m 1s", 3661 gives "1h 1m 1s", 125 gives "2m 5s" and 42 gives
     * "42s". A nonzero day count keeps the full form even when the inner units are zero.
     */
    public void updateCountdownText(long remainingSeconds) {
        long days = TimeUnit.SECONDS.toDays(remainingSeconds);
        long hours = TimeUnit.SECONDS.toHours(remainingSeconds) % 24;
        long minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds) % 60;
        long seconds = remainingSeconds % 60;
        String text = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
        if (days == 0 && hours == 0 && minutes == 0) {
            text = String.format("%ds", seconds);
        } else if (days == 0 && hours == 0 && minutes != 0) {
            text = String.format("%dm %ds", minutes, seconds);
        } else if (days == 0 && hours != 0) {
            text = String.format("%dh %dm %ds", hours, minutes, seconds);
        }

        // Guards against the countdown firing before the views are bound.
        if (timeText != null) timeText.setText(text);
    }


    @Override
    public String getLayoutName() {
        return "agonisingbrokenlog";
    }

}
