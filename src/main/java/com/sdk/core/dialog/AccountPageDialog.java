/*
 * Builds the account page. initViews looks up each view by resource name through ResourceUtil,
 * sets the tip and the user's nickname, hides the version text and makes this dialog the click
 * listener of its tappable views. onClick then routes each tap by reference to DialogManager or
 * UserManager: back dismisses only this dialog, while close hands the activity to
 * DialogManager.closeAll. A hidden gesture on showVersionView combines isFastClick's timer with
 * quickClickCount to show the version info, and both are static, so tap timing and the count carry
 * over between instances of this dialog. initViews must run before any tap, since every view field
 * is null until then.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ClipboardCleaner;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ExperimentStore;
import com.lorlaza.splutterchimneys.BannerLoader;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.splutterchimneys.PopupTracker;
import com.lorlaza.splutterchimneys.ClickStatsA;
import com.lorlaza.splutterchimneys.InputStats;
import com.lorlaza.splutterchimneys.EventStatsB;
import com.lorlaza.splutterchimneys.AdTracker2;
import com.lorlaza.splutterchimneys.ClientStats;
import com.lorlaza.splutterchimneys.MapTracker;
import com.lorlaza.splutterchimneys.ChatTracker;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.lorlaza.splutterchimneys.GameTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountPageDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "Contriverlog";
    private ImageView backButton;
    private ImageView closeButton;
    private TextView accountText;
    private TextView versionText;
    private TextView tipText;
    private ImageView giftImage;
    private RelativeLayout bindAccountLayout;
    private LinearLayout switchAccountLayout;
    private LinearLayout customerServiceLayout;
    private LinearLayout changePasswordLayout;
    private LinearLayout relatedPolicyLayout;
    private View showVersionView;
    private RelativeLayout bindPhoneLayout;
    private RelativeLayout bindEmailLayout;
    /**
     * Run length of quick taps on showVersionView. A slow tap sets it to 1 and each quick one adds
     * 1. Only a slow tap lowers it again, so once it reaches 5 every further quick tap reruns the
     * reveal branch.
     */
    private static int quickClickCount = 0;
    /**
     * Time in milliseconds of the previous isFastClick call. It starts at 0, so the first call in
     * a process measures its gap from the epoch and reports a slow tap.
     */
    private static long lastClickTime;
    private int reserved = 5061;
    private byte reservedFlag = -28;

    /**
     * Reports whether this call came under 1500 ms after the previous one, and records the current
     * time on both paths, so each gap is measured from the last tap rather than the first of a
     * run. Taps 1200 ms apart give true each time after the first, and a pause of 1600 ms then
     * gives false. Being static synchronized, it locks on the class so two callers can't
     * interleave the read and the update. A clock set backwards gives a negative gap, which also
     * counts as quick.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.d("xwpxoomdm" + "isFastClick  " + (time - lastClickTime));
        // 如果快速点击 1.5秒以内视为快速点击
        if (time - lastClickTime < 1500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in initViews, so a view not
        // assigned there never matches any branch.
        if (v == backButton) {
            dismiss();
        } else if (v == closeButton) {
            DialogManager.getInstance().closeAll(activity);
            com.lorlaza.splutterchimneys.ConfigCenter.getInstance().record(3920565L, 6669658, 8013857, new HashMap());
        } else if (v == bindAccountLayout) {
            DialogManager.getInstance().showBindAccount(activity);
        } else if (v == switchAccountLayout) {
            DialogManager.getInstance().showSwitchAccount(activity);
            ExperimentStore.getInstance().store(new HashMap(), new ArrayList<String>(), 6.284905E6, 3877446L);
        } else if (v == customerServiceLayout) {
            // TextUtils.isEmpty treats null and "" alike, so openCustomerService gets either a
            // non-empty link or "" from here, never null.
            if (!TextUtils.isEmpty(UserManager.getInstance().customerServiceLink)) {
                UserManager.getInstance().openCustomerService(UserManager.getInstance().customerServiceLink);
            } else {
                UserManager.getInstance().openCustomerService("");
            }
        } else if (v == changePasswordLayout) {
            // Change password opens only for a bound user; anyone else gets the bind prompt.
            if (UserManager.getInstance().isBound()) {
                DialogManager.getInstance().openChangePassword(activity);
                com.lorlaza.splutterchimneys.PreferenceCache.getInstance().clear();
            } else {
                DialogManager.getInstance().showBindPrompt(activity);
            }
        } else if (v == relatedPolicyLayout) {
            DialogManager.getInstance().showRelatedPolicy(activity);
            BannerLoader.getInstance().load("surroundedextenuation", new HashMap());
        } else if (v == showVersionView) {
            // Five quick taps in a row reveal the version info
            if (isFastClick()) {
                // Trace of a reveal: a slow tap sets the count to 1 in the else branch, then four
                // taps, each within 1.5 s of the one before, raise it to 2, 3, 4 and 5, and the
                // fifth tap passes the check below.
                quickClickCount += 1;
                com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.d("xwpxoomdm" + "quickNum = " + quickClickCount);
                if (quickClickCount >= 5) {
                    // With empty version info the text stays GONE, as initViews leaves it, even
                    // after the gesture.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getVersionInfo())) {
                        versionText.setVisibility(View.VISIBLE);
                        com.lorlaza.splutterchimneys.ConfigStore.getInstance().update("tapsvehicle", 1.451433E6, "toiletsabreast");
                        versionText.setText(UserManager.getInstance().getVersionInfo());
                        com.lorlaza.splutterchimneys.ItemStore.getInstance().add(9662220, 7.422818E6F);
                    }
                    com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.d("xwpxoomdm" + "1quickNum = 0");
                    PopupTracker.getInstance().track(2438595);
                }
            } else {
                com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.d("xwpxoomdm" + "0quickNum = 0");
                AdTracker2.getInstance().track(1654296, new ArrayList<String>(), 6725986);
                // Set to 1, not 0, because this slow tap itself opens a new run.
                quickClickCount = 1;
                com.lorlaza.splutterchimneys.EventCounter.getInstance().count(2491822, 462673L);
            }
        } else if (v == bindEmailLayout) {
            // The email row passes 1 and the phone row below passes 0 to the same openBindPage.
            UserManager.getInstance().openBindPage(activity, 1);
            InputStats.getInstance().record(new ArrayList<String>(), 4.302618E6);
        } else if (v == bindPhoneLayout) {
            UserManager.getInstance().openBindPage(activity, 0);
            ClipboardCleaner.getInstance().clear();
        }
    }

    @Override
    public String getLayoutName() {
        return "itemlog";
    }

    @Override
    public void initViews(View view) {
        // Ids are resolved by name at run time. findViewById gives null when the layout has no
        // view with that id, and the setText or setOnClickListener below on that field would then
        // throw NullPointerException.
        tipText = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_tip_tv"));
        BannerLoader.getInstance().loadById(256539, "gorfights");
        accountText = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_account_tv"));
        versionText = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_version_tv"));
        com.lorlaza.splutterchimneys.CacheTracker.getInstance().track(new HashMap(), 5715662, new HashMap());
        backButton = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_back_iv"));
        closeButton = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_close_iv"));
        ClubTracker.getInstance().track("clubscause", new ArrayList<String>());
        giftImage = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_gift_iv"));
        com.lorlaza.splutterchimneys.GameTracker.getInstance().track(new ArrayList<String>(), 6464543.0f, "megaassisting");
        bindAccountLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_bindaccount_rl"));
        switchAccountLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_swtictaccount_ll"));
        com.lorlaza.splutterchimneys.ItemStore.getInstance().addAll(1524967, new HashMap(), 9896640.0, 8306399.0f);
        customerServiceLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_cs_ll"));
        changePasswordLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_cp_ll"));
        relatedPolicyLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_rp_ll"));
        com.lorlaza.splutterchimneys.AnalyticsManager.getInstance().flush();
        showVersionView = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_show_version_iv"));
        ValueStore.getInstance().put(7891679L);
        bindPhoneLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_bindphone_rl"));
        bindEmailLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountp_bindemail_rl"));
        InputStats.getInstance().record(new ArrayList<String>(), 4.302618E6);
        // The tip is a string resource, also found by name. getString throws
        // Resources.NotFoundException if the resolved id names no resource.
        String tip = activity.getString(ResourceUtil.getResourceId(activity, "string",  "ltqigozfspubjmxyacdvnke"));
        tipText.setText(tip);
        ClientStats.getInstance().report();
        // accountText keeps the layout's own text unless a user exists and has a non-empty
        // nickname.
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getNickname())) {
            accountText.setText(UserManager.getInstance().getUser().getNickname());
        }
        // giftImage, tipText, accountText and versionText are looked up but get no listener, so
        // taps on them never reach onClick.
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        EventStatsB.getInstance().flush();
        showVersionView.setOnClickListener(this);
        ClickStatsA.getInstance().record(new HashMap(), 8005112L, 7.263756E6F);
        bindAccountLayout.setOnClickListener(this);
        MapTracker.getInstance().track(7.228535E6, new HashMap(), 7017991L, 353467.0F);
        switchAccountLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        ChatTracker.getInstance().track(963791.0F);
        changePasswordLayout.setOnClickListener(this);
        PreferenceCache.getInstance().put("vatpredictions");
        relatedPolicyLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        GameTracker.getInstance().reset();
        bindEmailLayout.setOnClickListener(this);
        // Hidden on each build of the views, so a new instance starts with the version hidden even
        // if an earlier one showed it. Only the tap branch in onClick makes it visible.
        versionText.setVisibility(View.GONE);
        ClipboardTracker.getInstance().track(5.038565E6F, "worriesyellow", new HashMap(), 6421046);
    }
}
