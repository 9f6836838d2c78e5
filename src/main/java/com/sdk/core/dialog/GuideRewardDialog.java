/*
 * Shows five selectable grid cells over a configured background image and, on confirm, branches on
 * which cell was picked. Settings come from UserManager's guide config, read once by loadConfig
 * during initViews. The fragment arguments "code" and "number" can reopen the dialog directly in
 * its second stage. The stage is held in mode: 0 shows the grid, while 1 hides it and shows a
 * second image, after which confirming copies a code to the clipboard and dismisses. Picks at
 * index 0–2 and picks above 2 follow separate paths in handleConfirm, and no pick only shows a
 * toast.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.sdk.core.adapter.GridAdapter;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ImageLoader;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.ActionLogger;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.sdk.stats.ConfigStats;
import com.sdk.stats.CopyStats;
import com.lorlaza.splutterchimneys.CounterStats;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.ExposureTracker;
import com.sdk.stats.FailureStats;
import com.lorlaza.splutterchimneys.GameTracker;
import com.sdk.stats.ImageStats;
import com.lorlaza.splutterchimneys.ItemStore;
import com.sdk.stats.LayoutStats;
import com.sdk.stats.ListStats;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.sdk.stats.SelectionStats;
import com.sdk.stats.SessionStats;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.sdk.stats.ViewStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideRewardDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView backgroundView, closeView, bottomView ;
    private GridView gridView;
    private List<String> items=new ArrayList<>();
    private GridAdapter  adapter;
    /**
     * -1 means nothing has been picked, and handleConfirm only shows a prompt toast while the
     * value stays negative.
     */
    private int selectedIndex = -1;
    private String shareUrl;
    /**
     * When nonzero, the close button does nothing, so the dialog can only leave through the
     * confirm paths.
     */
    private int force = 0;
    private String starHighUrl = "";
    private String starHighCode = "";
    private String copyCode = "kuhxswfiqezcjd";
    private int mode = 0; // 0: grid over bg_img, 1: reward image shown
    private String bgImage = "";
    /**
     * When 1, a pick above index 2 hands off to DialogNavigator's copy dialog instead of the share
     * and clipboard branches.
     */
    private int copySwitch = 0;
    private String starLowUrl = "";
    private boolean shareOpened = false;
    private String tipCode = "wjcpyrvhatidnx";
    private String starLowCode = "";
    private String tips = "";

    /**
     * Each value goes through the full getter chain, so a null anywhere in it jumps to the catch
     * and leaves this and every later field at its earlier value (empty string or 0).
     */
    private void loadConfig() {
        try {
            force = UserManager.getInstance().getGuideConfig().getData().getForce();
            starHighUrl = UserManager.getInstance().getGuideConfig().getData().getStarHighUrl();
            starHighCode = UserManager.getInstance().getGuideConfig().getData().getStarHighCode();
            // Reset to the grid stage here; initViews may overwrite it from the arguments after
            // this call.
            mode = 0;
            bgImage = UserManager.getInstance().getGuideConfig().getData().getBgImg();
            copySwitch = UserManager.getInstance().getGuideConfig().getData().getCopySwitch();
            starLowUrl = UserManager.getInstance().getGuideConfig().getData().getStarLowUrl();
            starLowCode = UserManager.getInstance().getGuideConfig().getData().getStarLowCode();
            tips = UserManager.getInstance().getGuideConfig().getData().getTips();

            Logger.debug("xwpxoomdmforce=" + force);
            Logger.debug("xwpxoomdmstar_heigh_url=" + starHighUrl);
            Logger.debug("xwpxoomdmstar_heigh_code=" + starHighCode);
            Logger.debug("xwpxoomdmbg_img=" + bgImage);
            Logger.debug("xwpxoomdmcopy_switch=" + copySwitch);
            Logger.debug("xwpxoomdmstar_low_url=" + starLowUrl);
            Logger.debug("xwpxoomdmstar_low_code=" + starLowCode);
            Logger.debug("xwpxoomdmtips=" + tips);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Puts the dialog in stage 1 for a high pick: it hides the grid and loads starHighUrl into the
     * background view. starHighUrl must already be set, which holds when initViews calls this
     * after loadConfig.
     */
    protected void restoreView() {
        Logger.info("xwpxoomdmcom onRestart called.0");
        SettingsHolder.getInstance().getRatio();

        try {
            if(null != backgroundView) {
                Logger.info("xwpxoomdmcom onRestart called.1");
                ViewStats.getInstance().record(5276137L, new HashMap());
                gridView.setVisibility(View.GONE);
                LayoutStats.getInstance().apply(new HashMap());
                ImageLoader.load(activity, starHighUrl, backgroundView);
                mode = 1;
                ImageStats.getInstance().update(8610458, 454512.0);
            }
        }catch (Exception e){
            e.printStackTrace();
            FailureStats.getInstance().record();
        }
    }

    @Override
    public void initViews(View view) {
        // Views are found by resource name through ResourceUtil; a name missing from the layout
        // yields null, and the setOnClickListener calls below would then throw.
        backgroundView = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_comment_background"));
        ImageStats.getInstance().update(8610458, 454512.0);
        closeView = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_common_close_imageview"));
        ListStats.getInstance().add(new ArrayList<String>(), 7811426L);
        bottomView = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_comment_bottom_imageview"));
        gridView = (GridView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_comment_gridview"));
        CounterStats.getInstance().tag(Integer.valueOf(5785970), "ladsdealt");

        closeView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        GameTracker.getInstance().record(9130605L, new ArrayList<String>());

        // Must run before the argument branch below, because restoreView and the image loads read
        // starHighUrl and bgImage.
        loadConfig();
        ConfigStats.getInstance().fill(Integer.valueOf(6393024), new ArrayList<String>());

        // Five entries "0" to "4"; the adapter gets one item per entry, so grid positions run from
        // 0 to 4.
        for(int i = 0; i < 5; i++){
            items.add("" + i);
        }

        adapter = new GridAdapter(activity, items);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's selectedPosition drives the highlight and notifyDataSetChanged
                // redraws the cells, while selectedIndex is the value handleConfirm reads.
                GuideRewardDialog.this.adapter.selectedPosition=position;
                SelectionStats.getInstance().onSelect();
                GuideRewardDialog.this.adapter.notifyDataSetChanged();
                GuideRewardDialog.this.selectedIndex  = position;
            }
        });

        // With arguments, "code" sets mode and "number" sets selectedIndex; Bundle.getInt returns
        // 0 for a missing key, so arguments lacking them start in stage 0 with index 0 already
        // selected.
        Bundle bundle = getArguments();
        if(bundle != null) {
            mode = bundle.getInt("code");
            selectedIndex = bundle.getInt("number");
            if(mode == 1) {
                restoreView();
            }else {
                ImageLoader.load(activity, bgImage, backgroundView);
            }
        }else {
            ImageLoader.load(activity, bgImage, backgroundView);
        }

    }

    @Override
    public void onClick(View view) {
        if(view == closeView) {
            if(0 == force) {
                dismiss();
                EventTracker.track("guide_reward_close", "0", "", "", "");
            }
        }
        else
        if(view == bottomView) {
            handleConfirm();
        }
    }

    /**
     * Routes the confirm button by selectedIndex and mode. With copySwitch 0, index 4 in mode 0
     * hands the index to UserManager, opens the share URL if it is set, and dismisses; in mode 1
     * the same index copies starHighCode instead. Index 1 in mode 0 swaps in starLowUrl and moves
     * to mode 1, and a second confirm then copies starLowCode. Index -1 only shows a toast.
     */
    private void handleConfirm() {


        if(selectedIndex > 2) {
            if(1 == copySwitch) {
                DialogNavigator.getInstance().showCommentCopy(activity, 0);
                CounterStats.getInstance().count(Integer.valueOf(2503667), 7101939L);
                dismiss();
            }else {
                if(mode == 0) {
                    // The share URL is read from the config at confirm time rather than from a
                    // field set by loadConfig.
                    shareUrl = UserManager.getInstance().getGuideConfig().getData().getShareUrl();
                    SessionStats.getInstance().record(Integer.valueOf(682760), new ArrayList<String>(), new HashMap());

                    UserManager.getInstance().updateGuide(UserManager.RESTORE_GUIDE, selectedIndex);

                    if(!TextUtils.isEmpty(shareUrl)) {
                        // An empty share URL skips the browser and leaves shareOpened false; the
                        // dialog dismisses either way.
                        shareOpened =  true;
                        openUrl(activity, shareUrl);
                    }
                    dismiss();
                    ErrorReporter.getInstance().report();
                }  else {
                    // For an index above 2, mode 1 comes only from restoreView: once mode becomes
                    // 1 the grid is hidden, so the pick can no longer change.
                    copyToClipboard(starHighCode);
                    CopyStats.getInstance().record();
                    Toast.makeText(activity, ResourceUtil.getIdentifier(activity, "string", "qohvwugcnrfseaxypjlkdibzt"), Toast.LENGTH_SHORT).show();

                    dismiss();

                }
            }


        }else if(selectedIndex >= 0 && selectedIndex <= 2) {
            // The first confirm on a low pick keeps the dialog open. It swaps the background to
            // starLowUrl, hides the grid and sets mode 1, so the next confirm takes the copy
            // branch below.
            if(mode == 0) {
                ImageLoader.load(activity, starLowUrl, backgroundView);
                PreferenceCache.getInstance().createNameList(9170611L);
                gridView.setVisibility(View.GONE);
                mode = 1;
                EventTracker.track("guide_reward_comment", "0", "", "", "");

                SessionStats.getInstance().update(Integer.valueOf(1220225), 9.213394E06F, Integer.valueOf(2226599), 5.798716E06);

                EventTracker.track("guide_gift", "0", "", "", "");

                ItemStore.getInstance().computeIndex(new ArrayList<String>(), 2443807, "lendrecorded", 2798704);

            }else {
                copyToClipboard(starLowCode);
                Toast.makeText(activity, ResourceUtil.getIdentifier(activity, "string", "qohvwugcnrfseaxypjlkdibzt"), Toast.LENGTH_SHORT).show();
                ActionLogger.getInstance().log(4064808);
                dismiss();

                BannerTracker.getInstance().track();
                EventTracker.track("guide_gift_copy", "0", "", "", "");

            }
        }else {
            // Reached only for a negative index. Grid positions never exceed 4, and any value
            // above 2 that comes from the arguments goes to the first branch.
            Toast.makeText(activity, ResourceUtil.getIdentifier(activity, "string", "wiuyresjvlnpbhdatcogmxzk"), Toast.LENGTH_SHORT).show();
            MetricsStore.getInstance().getLabel();
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemStore.getInstance().getLevel("stackerased", 6.249283E06, 1.438064E06F, new HashMap());

    }


    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Puts the text on the system clipboard as a plain-text clip labelled "Label", replacing the
     * current primary clip.
     */
    private void copyToClipboard(String text){
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ExposureTracker.getInstance().track(5.297731E06, 795479.0, "pugvoyages");
    }



    /**
     * Starts an ACTION_VIEW intent with no try block, so a URL no installed activity can handle
     * throws ActivityNotFoundException into handleConfirm.
     */
    public void openUrl(Context context, String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    public String getLayoutName() {
        return "helplessnesslog";
    }


}
