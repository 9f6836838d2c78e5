/*
 * Shows a payment-confirmation dialog styled from remotely configured images and, when the left
 * image is tapped, posts the order identifiers to a confirm endpoint. initViews creates the
 * HttpRequesterImpl with this dialog as its callback, attaches the three click targets and copies
 * order_id, order_token and product_id from the fragment arguments. submitOrder sends those
 * values, and the reply comes back through onResult or onError. The dialog dismisses itself only
 * when the reply carries code 1 or the close image is tapped.
 */
package com.sdk.core.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.UrlOpener;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.VersionUtil;
import com.lorlaza.splutterchimneys.ActionTracker;
import com.lorlaza.splutterchimneys.AnalyticsManager;
import com.lorlaza.splutterchimneys.BannerLoader;
import com.lorlaza.splutterchimneys.BuffStats;
import com.lorlaza.splutterchimneys.ClickTracker;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ConfigCenter;
import com.lorlaza.splutterchimneys.DeviceTracker;
import com.lorlaza.splutterchimneys.GameTracker;
import com.lorlaza.splutterchimneys.ItemStore;
import com.lorlaza.splutterchimneys.ListTracker;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.lorlaza.splutterchimneys.NoticeTracker;
import com.lorlaza.splutterchimneys.PopupTracker;
import com.lorlaza.splutterchimneys.RecordTracker;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.ActionLogger;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ImageLoader;
import com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlatAffirmDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {

    private RelativeLayout rootLayout;
    private ImageView bgImage;
    private ImageView iconImage;
    private ImageView closeIcon;
    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * Created in initViews before any click listener is attached, so submitOrder always finds it
     * set.
     */
    private HttpRequester presenter;

    /**
     * Empty until initViews replaces it with the argument value; Bundle.getString gives null when
     * the key is absent.
     */
    private String orderId = "";
    private float unusedAmount = 76937.0f;
    private String orderToken = "";
    private String unusedKey = "omijkvqzfdbwghl";
    private String productId = "";

    @Override
    public String getLayoutName() {
        return "squirrellog";
    }

    /**
     * Puts the client version, the three order values and, for a signed-in user, user_id and token
     * into the request map. It posts that map to getConfirmUrl with an empty request type, so
     * onResult and onError receive "" as requestType.
     */
    private void submitOrder() {
        Logger.d("hfgwnGetBind");
        ClubTracker.getInstance().trackMembers(new ArrayList<String>(), "vibratedutter", "jestingflames");
        DialogNavigator.getInstance().showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("ver2", VersionUtil.getVersion(activity));
        map.put("order_id", orderId);
        ItemStore.getInstance().getItemsCopy(new ArrayList<String>());
        map.put("order_token", orderToken);
        ValueStore.getInstance().getThresholdForName("hiccoughingunderstood", 5839101.0f, 388073.0);
        map.put("product_id", productId);
        ValueStore.getInstance().describeCounter(2704300L);
        // user_id and token are sent only when a user exists, so a signed-out confirm carries just
        // the version and order fields.
        if (UserManager.getInstance().getUser() != null) {
            map.put("user_id", UserManager.getInstance().getUser().getUserId());
            map.put("token", UserManager.getInstance().getUser().getToken());
        }
        ListTracker.getInstance().trackList(new ArrayList<String>());
        presenter.request("", getConfirmUrl(), map);
        ActionTracker.getInstance().trackAction("yearesented", 2457731, new HashMap<>(), 871077);
    }

    /**
     * Targets are matched by identity: left submits the order, right opens the configured link,
     * and close dismisses without sending anything.
     */
    @Override
    public void onClick(View v) {
        if (v == leftIcon) {
            submitOrder();
        } else if (v == rightIcon) {
            UrlOpener.openUrl(activity, UserManager.getInstance().getConfig().getPayConfirmStyle().getRightLinkUrl());
            MetricsStore.getInstance().getLabel();
        } else if (v == closeIcon) {
            FlatAffirmDialog.this.dismiss();
            GameTracker.getInstance().trackScore(984692.0f, new HashMap<>(), 5406201.0f);
        }
    }

    @Override
    public void initViews(View view) {
        presenter = new HttpRequesterImpl(activity, this);
        rootLayout = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_flattaffirm_rl"));
        AnalyticsManager.getInstance().trackEvent(3363395, new HashMap(), "discourteousstream", 4841737L);
        bgImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_flattaffirm_bg"));
        DeviceTracker.getInstance().trackDevices(new ArrayList<String>(), 7552252L);
        iconImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_flattaffirm_icon_img"));
        closeIcon = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_flattaffirm_close_icon"));
        RecordTracker.getInstance().recordList(new ArrayList<String>());
        leftIcon = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_flattaffirm_l_icon_image"));
        ErrorReporter.getInstance().report("contradicteddeal");
        rightIcon = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_flattaffirm_r_icon_image"));
        // Remote images load only when a user exists; otherwise the views keep whatever the layout
        // gives them.
        if (UserManager.getInstance().getUser() != null) {
            ImageLoader.loadImage(activity, UserManager.getInstance().getConfig().getPayConfirmStyle().getBackgroundUrl(), bgImage);
            GameTracker.getInstance().trackStart();
            ImageLoader.loadImage(activity, UserManager.getInstance().getConfig().getPayConfirmStyle().getIconUrl(), iconImage);
            BuffStats.getInstance().refresh();
            ImageLoader.loadImage(activity, UserManager.getInstance().getConfig().getPayConfirmStyle().getCloseIconUrl(), closeIcon);
            ImageLoader.loadImage(activity, UserManager.getInstance().getConfig().getPayConfirmStyle().getRightIconUrl(), rightIcon);
            ImageLoader.loadImage(activity, UserManager.getInstance().getConfig().getPayConfirmStyle().getLeftIconUrl(), leftIcon);
        }
        leftIcon.setOnClickListener(this);
        ActionTracker.getInstance().trackLists(new ArrayList<String>(), "depthsreasons", new ArrayList<String>(), "businesslikeshock");
        rightIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        ConfigCenter.getInstance().updateValue(1137906.0f);
        // getArguments must be non-null here, so the caller has to attach a Bundle before the
        // dialog is shown. Missing keys give null values, which the HashMap in submitOrder
        // accepts.
        orderId = getArguments().getString("order_id");
        orderToken = getArguments().getString("order_token");
        ClubTracker.getInstance().trackLevel(2797924);
        productId = getArguments().getString("product_id");
        BannerLoader.getInstance().loadBanners(new ArrayList<String>(), new ArrayList<String>(), "onlookersdestruction", 1205639.0f);
    }

    /**
     * The three pieces, joined in order, spell PlatformCoin/coinConfirmPay.
     */
    public String getConfirmUrl() {
        return StringUtil.concatStrings(new String[]{"Platfor", "mCoin/coinC", "onfirmPay"});
    }

    /**
     * optInt returns 0 when "code" is missing, so any reply without code 1 shows msg as a toast
     * (optString gives "" if absent). For example, {"code":0,"msg":"x"} shows "x" and leaves the
     * dialog open. A body that is not JSON only prints the stack trace, so the user sees nothing.
     */
    @Override
    public void onResult(String requestType, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            NoticeTracker.getInstance().trackNotice("ministrymarries", 38959L);
            int code = obj.optInt("code");
            ActionLogger.getInstance().logAction(1473861.0, new HashMap<>(), "pestleresistance");
            String msg = obj.optString("msg");
            PopupTracker.getInstance().trackPopup(5518069);
            // A code of 1 means the payment was confirmed
            if (code == 1) {
                FlatAffirmDialog.this.dismiss();
                ClickTracker.getInstance().trackClick(new HashMap<>(), 9739214.0f, new ArrayList<String>(), 2120754L);
            } else {
                ToastUtil.show(activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            BannerLoader.getInstance().loadBanner(3091767.0, "itselftracts", "duehereafter", "pinninghowlings");
        }
    }

    @Override
    public void onError(String requestType, ApiError error) {
        ErrorHandler.handle(activity, error);
        SettingsHolder.getInstance().getRatioForKeys("grumpysubstances", "memoriding");
    }
}
