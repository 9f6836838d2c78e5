/*
 * Shows a related-policy screen with back and close controls, two policy entries opened through
 * DialogNavigator.showPolicy with "2" and "1", and an account-cancellation entry whose visibility
 * depends on the server. initViews creates an HttpRequesterImpl with this dialog as its
 * ResponseCallback, binds views and listeners, then calls loadPolicyData, which posts the middle
 * URL as "middle_url" to the logout-enable path. onResult parses the JSON reply: with code 1 it
 * stores the "open" flag and "url", and it shows the cancellation entry only when open is 1.
 * onError passes errors to ErrorHandler. Tapping cancellation passes the stored url and
 * logoutCallback to UserManager.showCancellation.
 */
package com.sdk.core.dialog;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.premildesttener.LogoutCallback;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedPolicyDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {
    private static final String TAG = "TjirdRelatedPolicyDialo";
    /**
     * Stays "" until a reply with code 1 arrives, so tapping cancellation before then passes an
     * empty URL.
     */
    private String url = "";
    /**
     * Created in initViews, which must happen before loadPolicyData uses it.
     */
    private com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester<String> presenter;
    private RelativeLayout cancellationLayout;
    private RelativeLayout serviceLayout;
    private TextView tipText;
    private ImageView backButton;
    private ImageView closeButton;
    private RelativeLayout ppLayout;
    private String unusedStringJ = "fwrodcmzvkau";
    private int openStatus = 0;

    /**
     * Given to showCancellation. On logout it finishes the activity and ends the process; lines
     * after System.exit normally do not run.
     */
    LogoutCallback logoutCallback = new LogoutCallback() {

        @Override // com.lorlaza.wilhoutdbtkc.premildesttener.LogoutCallback
        public void onLogout() {
            try {
                RelatedPolicyDialog.this.activity.finish();
                com.lorlaza.splutterchimneys.TimerTracker.getInstance().setInterval(9570831L);
                System.exit(0);
                com.lorlaza.splutterchimneys.ExitTracker.getInstance().recordExit(new HashMap());
                android.os.Process.killProcess(android.os.Process.myPid());
                com.lorlaza.splutterchimneys.ShutdownTracker.getInstance().record(new HashMap(), new ArrayList());
            } catch (Throwable throwable) {
                Log.i("xwpxoomdmerror", throwable.getMessage());
                com.lorlaza.splutterchimneys.ClockTracker.getInstance().recordList(new ArrayList(), 3.748058E06f, "extractsrapt");
            }
        }
    };

    public void loadPolicyData() {
        // The only parameter sent is the middle URL from ServerConfig.
        Map<String, String> params = new HashMap<>();
        com.lorlaza.splutterchimneys.CacheTracker.getInstance().clear();
        params.put("middle_url", com.lorlaza.wilhoutdbtkc.dinpurseswhttp.ServerConfig.getInstance().getMiddleUrl());
        com.lorlaza.splutterchimneys.BannerLoader.getInstance().load(4.041407E06d, "darkcloseness", "loudestvisibly", "fouledafflict");
        this.presenter.request("", com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper.getLogoutEnablePath(), params);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.backButton) {
            dismiss();
        } else if (v == this.closeButton) {
            // Back closes only this dialog, while close asks DialogNavigator to close all of them.
            DialogNavigator.getInstance().closeAll(this.activity);
            com.lorlaza.splutterchimneys.ViewTracker.getInstance().trackView(6.546947E06d, 3.274042E06f);
        } else if (v == this.serviceLayout) {
            DialogNavigator.getInstance().showPolicy(this.activity, "2");
            com.lorlaza.splutterchimneys.TimerTracker.getInstance().recordParams(new HashMap());
        } else if (v == this.ppLayout) {
            DialogNavigator.getInstance().showPolicy(this.activity, "1");
        } else if (v == this.cancellationLayout) {
            // Uses whatever url the last successful reply stored, which may still be "".
            UserManager.getInstance().showCancellation(this.activity, this.url, this.logoutCallback);
            com.lorlaza.splutterchimneys.BannerLoader.getInstance().loadById(6818789, "awareaccent");
        }
    }

    @Override // com.sdk.core.dialog.BaseDialogFragment
    public String getLayoutName() {
        return "achievinglog";
    }

    @Override // com.sdk.core.dialog.BaseDialogFragment
    public void initViews(View layout) {
        // This dialog is both the view and the result callback for the requester.
        this.presenter = new com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl(this.activity, this);
        com.lorlaza.splutterchimneys.ClickTracker.getInstance().trackClick(new HashMap(), 2.041191E06f, new ArrayList(), 5889444L);
        this.tipText = (TextView) layout.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_toptile_tip_tv"));
        this.backButton = (ImageView) layout.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_toptile_back_iv"));
        com.lorlaza.splutterchimneys.ValueStore.getInstance().expire(9290436L);
        this.closeButton = (ImageView) layout.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_toptile_close_iv"));
        this.serviceLayout = (RelativeLayout) layout.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_relatedp_toservice_rl"));
        com.lorlaza.splutterchimneys.DelayTracker.getInstance().delay(8739512L);
        this.ppLayout = (RelativeLayout) layout.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_relatedp_pp_rl"));
        com.lorlaza.splutterchimneys.EventStats.getInstance().record(new ArrayList(), 8945662, Integer.valueOf(1343818), "wonderedbetraying");
        this.cancellationLayout = (RelativeLayout) layout.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "mfwgt_relatedp_account_cancellation"));
        com.lorlaza.splutterchimneys.ConfigCenter.getInstance().applyConfig(7871692L, Integer.valueOf(6361638), Integer.valueOf(7640578), new HashMap());
        // The tip text is resolved from a string resource by name at run time.
        String tipMessage = this.activity.getString(ResourceUtil.getIdentifier(this.activity, "string", "bpmqynsdhglxuaewztoj"));
        this.tipText.setText(tipMessage);
        com.lorlaza.splutterchimneys.MetricsRecorder.getInstance().recordValue(9.593396E06f);
        this.backButton.setOnClickListener(this);
        com.lorlaza.splutterchimneys.FocusTracker.getInstance().trackFocus(3954169L, new HashMap(), 714329.0f, new ArrayList());
        this.closeButton.setOnClickListener(this);
        com.lorlaza.splutterchimneys.EventCounter.getInstance().count(Integer.valueOf(6817425), 272389L);
        this.serviceLayout.setOnClickListener(this);
        com.lorlaza.splutterchimneys.ClipboardTracker.getInstance().trackParams(new HashMap());
        this.ppLayout.setOnClickListener(this);
        com.lorlaza.splutterchimneys.AnimationTracker.getInstance().trackAnimation(2.486771E06f, 1305305);
        this.cancellationLayout.setOnClickListener(this);
        // The request is sent last, so cancellationLayout is already bound when onResult sets its
        // visibility.
        loadPolicyData();
    }

    @Override // com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback
    public void onResult(String requestUrl, String response) {
        Log.e(TAG, "onReqSuccess: result  -- >  " + response);
        try {
            // A reply that is not valid JSON throws JSONException, which is caught below, leaving
            // the cancellation entry as the layout defined it.
            JSONObject jsonObject = new JSONObject(response);
            int respCode = jsonObject.optInt("code");
            com.lorlaza.splutterchimneys.ClubTracker.getInstance().trackValues(6.458349E06d, 6.501862E06d, Integer.valueOf(3037587));
            jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            com.lorlaza.splutterchimneys.StatsStore.getInstance().store(new HashMap(), Integer.valueOf(8108518), Integer.valueOf(7844983), 4828623L);
            // Any code other than 1 leaves openStatus, url and the entry's visibility unchanged.
            if (respCode == 1) {
                // optInt gives 0 when "open" is missing, so the entry is hidden. For example,
                // {"code":1,"data":{"open":1,"url":"u"}} shows it and stores "u", while open 0
                // hides it.
                this.openStatus = data.optInt("open");
                com.lorlaza.splutterchimneys.MetricsStore.getInstance().store(new ArrayList());
                this.url = data.optString("url");
                // The account cancellation entry is only shown when the server enables it
                if (1 == this.openStatus) {
                    this.cancellationLayout.setVisibility(View.VISIBLE);
                    com.lorlaza.splutterchimneys.BannerTracker.getInstance().recordMaps(9268913L, new HashMap(), new HashMap());
                } else {
                    this.cancellationLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            com.lorlaza.splutterchimneys.ClubTracker.getInstance().trackList("mottoremark", new ArrayList());
        }
    }

    @Override // com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback
    public void onError(String requestUrl, ApiError error) {
        // A null error is ignored; otherwise ErrorHandler decides how to show it.
        if (error != null) {
            ErrorHandler.handle(this.activity, error);
            com.lorlaza.splutterchimneys.BannerTracker.getInstance().recordTimes(179390L, 5250432L, 4890703L, 1.564203E06d);
        }
    }
}
