/*
 * Shows a dialog with a background image and a copy text, all filled from config values in
 * UserManager's init result; the close image and the bottom image are the only views given a click
 * listener. initViews binds the views, calls loadData to cache the config strings, then picks a
 * mode from the "code" argument: mode 1 loads imageUrl through reloadImage and hides the text,
 * while any other value loads shareImageUrl and shows copyContent. Tapping the bottom image runs
 * onActionClicked: mode 0 opens the configured redirect URL and copies copyContent, and any other
 * mode copies clipText and shows a toast. Both paths end by dismissing unless a call throws first.
 * loadData runs before the mode is read, so both branches see the cached values.
 */
package com.sdk.core.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ClipboardCleaner;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ImpressionTracker;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.splutterchimneys.PopupTracker;
import com.lorlaza.splutterchimneys.BuffStats;
import com.lorlaza.splutterchimneys.ClickStats;
import com.lorlaza.splutterchimneys.TapCounter;
import com.lorlaza.splutterchimneys.PageTracker;
import com.lorlaza.splutterchimneys.TimerTracker;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.MetricsRecorder;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ImageLoader;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentCopyDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Image shown in mode 1, filled by loadData and loaded by reloadImage.
     */
    private String imageUrl = "";
    private ImageView commentBackground;
    /**
     * Text copied when the bottom image is tapped in any mode other than 0.
     */
    private String clipText = "";
    private ImageView closeImage;
    private float sampleValue = -89962.0f;
    private ImageView bottomImage;
    /**
     * Set to true only in onActionClicked, after a non-empty redirect URL has been handed to
     * openUrl.
     */
    private boolean redirectOpened = false;
    /**
     * Parsed with Integer.valueOf in loadData, so a non-numeric config value throws there and
     * stops the later fields from loading.
     */
    private int accountStatus = 0;
    /**
     * Shown in copyText outside mode 1 and copied after the redirect URL is opened in mode 0.
     */
    private String copyContent = "";
    private byte flag = -82;
    /**
     * 0 means open the redirect and copy copyContent; any other value means copy clipText. It is
     * set from the "code" argument, and reloadImage forces it to 1.
     */
    private int mode = 0;
    private TextView copyText;
    private String unusedStringO = "fltgbkrcdnvp";
    /**
     * Read again from config on every mode 0 tap, so a changed config value is used without
     * reopening the dialog.
     */
    private String redirectUrl = "";
    private String unusedStringQ = "wcmdlbkeynfja";
    /**
     * Background image for the no-argument path and for any mode other than 1.
     */
    private String shareImageUrl = "";

    /**
     * Every step is inside a Throwable catch. If openUrl throws, for example
     * ActivityNotFoundException when no app handles the URL, nothing is copied and dismiss is
     * skipped, so the dialog stays open.
     */
    private void onActionClicked() {
        try {
            if (this.mode == 0) {
                UserManager.getInstance().updateGuide(UserManager.RESTORE_COMMENT_COPY, -1);
                this.redirectUrl = UserManager.getInstance().getInitResult().getConfig().getRedirectUrl();
                // With an empty redirect URL nothing is opened or copied; the dialog only
                // dismisses, and redirectOpened is set nowhere else.
                if (!TextUtils.isEmpty(this.redirectUrl)) {
                    this.redirectOpened = true;
                    com.lorlaza.splutterchimneys.AdTracker.getInstance().flush();
                    openUrl(this.activity, this.redirectUrl);
                    // The copy comes after openUrl, so it only happens once the view intent has
                    // started without throwing.
                    copyToClipboard(this.copyContent);
                    com.lorlaza.splutterchimneys.BannerTracker.getInstance().recordMetrics(1.662484E06d, 4.304268E06f, 7.473726E06d, 7.868907E06d);
                }
                dismiss();
            } else {
                // Any mode other than 0 takes this branch, not just 1.
                copyToClipboard(this.clipText);
                com.lorlaza.splutterchimneys.ItemStore.getInstance().storeItems(new ArrayList(), 9069745, "stoolcured", 4347352);
                // The toast text is looked up by resource name at run time, not through a
                // generated R field.
                Toast.makeText(this.activity, ResourceUtil.getIdentifier(this.activity, "string", "qohvwugcnrfseaxypjlkdibzt"), Toast.LENGTH_SHORT).show();
                com.lorlaza.splutterchimneys.AnalyticsManager.getInstance().logEvent(Integer.valueOf(7809736), "cageshobgoblins", 3.334109E06d, 9952492);
                dismiss();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The fields are read one by one from the same config object. A throw partway through, such as
     * a null init result or a non-numeric account status, leaves the rest at their earlier values.
     * For example, with account status "abc", copyContent and shareImageUrl stay "".
     */
    private void loadData() {
        try {
            this.imageUrl = UserManager.getInstance().getInitResult().getConfig().getImageUrl();
            this.clipText = UserManager.getInstance().getInitResult().getConfig().getClipText();
            BuffStats.getInstance().reset();
            this.accountStatus = Integer.valueOf(UserManager.getInstance().getInitResult().getConfig().getAccountStatus());
            this.copyContent = UserManager.getInstance().getInitResult().getConfig().getCopyContent();
            this.shareImageUrl = UserManager.getInstance().getInitResult().getConfig().getShareImageUrl();
            TimerTracker.getInstance().start();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing visible when the background view was not found. Otherwise it swaps the text for
     * the imageUrl image and switches to mode 1, so the next tap on the bottom image copies
     * clipText.
     */
    protected void reloadImage() {
        com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.log("xwpxoomdmcom onRestart called.");
        ConfigStore.getInstance().load();
        if (this.commentBackground != null) {
            // The copy text takes no space while the image is shown.
            this.copyText.setVisibility(View.GONE);
            ImpressionTracker.getInstance().recordImpression(Integer.valueOf(9286063), 7.428601E06f, 4348528);
            ImageLoader.load(this.activity, this.imageUrl, this.commentBackground);
            MetricsRecorder.getInstance().recordPair(1.41815E06d, 1.314537E06d);
            this.mode = 1;
            PageTracker.getInstance().trackPage(943560L, new HashMap(), "mechanicallysentences");
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity against the two views that have this listener.
        if (view == this.closeImage) {
            dismiss();
            PageTracker.getInstance().trackClose();
        } else if (view == this.bottomImage) {
            onActionClicked();
            com.lorlaza.splutterchimneys.ConfigCenter.getInstance().putConfig(new HashMap(), 9864138, "instancepaper");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("xwpxoomdmcopy comm dialog onDestroy");
        ErrorReporter.getInstance().report(532974);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Views must be bound and loadData must have run before the arguments are read, because both
     * branches below use the views and the cached URLs and text.
     */
    @Override
    public void initViews(View view) {
        this.commentBackground = (ImageView) view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_comment_background"));
        this.closeImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_common_close_imageview"));
        com.lorlaza.splutterchimneys.SessionTracker.getInstance().track(Integer.valueOf(7623972), 2954561, 9.82431E06d, 601802L);
        this.bottomImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_comment_bottom_imageview"));
        com.lorlaza.splutterchimneys.ValueStore.getInstance().put("alertingbracelet", 8.685842E06f, 9.754298E06d);
        this.copyText = (TextView) view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_copy_text"));
        com.lorlaza.splutterchimneys.EventCounter.getInstance().count(Integer.valueOf(8052583), 7814161L);
        this.closeImage.setOnClickListener(this);
        com.lorlaza.splutterchimneys.BannerTracker.getInstance().refresh();
        this.bottomImage.setOnClickListener(this);
        loadData();
        com.lorlaza.splutterchimneys.TapCounter.getInstance().count(8.207385E06f);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when "code" is missing, so an argument bundle without it takes the
            // share-image path.
            this.mode = arguments.getInt("code");
            BuffStats.getInstance().update("continuesshame", 2.368877E06d);
            // Only exactly 1 reaches reloadImage here; for example, code 2 shows shareImageUrl and
            // copyContent, yet a tap still takes the clipText branch.
            if (this.mode == 1) {
                reloadImage();
            } else {
                ImageLoader.load(this.activity, this.shareImageUrl, this.commentBackground);
                PopupTracker.getInstance().trackPopup(7295869);
                this.copyText.setText(this.copyContent);
                com.lorlaza.splutterchimneys.ClubTracker.getInstance().trackRange("jerkyneglected", 7131965L, 7237105L);
            }
            // The return keeps the no-argument defaults below from loading a second image over the
            // one just chosen.
            return;
        }
        // Without arguments, mode keeps its field value of 0, so the share image and copy text are
        // shown and a tap opens the redirect.
        ImageLoader.load(this.activity, this.shareImageUrl, this.commentBackground);
        this.copyText.setText(this.copyContent);
        com.lorlaza.splutterchimneys.ClickStats.getInstance().recordClicks(3875695, Integer.valueOf(6884775), Integer.valueOf(2740603));
    }

    /**
     * Replaces the device's primary clip with the given text.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardCleaner.getInstance().clean();
        // The label is only a description; the given text is what gets pasted.
        ClipData newPlainText = ClipData.newPlainText("Label", text);
        com.lorlaza.splutterchimneys.ClockTracker.getInstance().recordTime(9.856525E06f, new HashMap(), 8.488886E06f);
        clipboardManager.setPrimaryClip(newPlainText);
        ClipboardTracker.getInstance().track(5443247);
    }

    public void
    openUrl(Context context, String url) {
        // Any URL string is parsed and sent as ACTION_VIEW. A failure to resolve a handler
        // surfaces as an exception to the caller, which onActionClicked catches.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public String getLayoutName() {
        return "earshotlog";
    }
}
