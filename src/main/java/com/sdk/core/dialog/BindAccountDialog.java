/*
 * Shows an account binding page and loads the account's bind state. initViews wires the views,
 * reads the current user and the login token stored by PrefUtil, then calls requestBindStatus,
 * which sends that token through an HttpRequesterImpl that answers back into this dialog. onResult
 * passes a bind-state reply to parseBindState, which sets the four *Bound flags. onClick reads
 * those flags through hasAnyBinding to choose, for the facebookLayout, platformLayout and
 * googleLayout rows, between a follow-on flow and DialogManager's bind-type dialog. Until a reply
 * arrives the flags are false, so hasAnyBinding rests on UserManager.isBound alone.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.untientity.BindResponse;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.AreaCodeParser;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.memorizedparty.ActionTracker;
import com.lorlaza.wilhoutdbtkc.memorizedparty.ActionTrackerAlt;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.splutterchimneys.ChatTracker;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.ConfigStore2;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.splutterchimneys.EventStatsB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BindAccountDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {

    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleText;
    private TextView accountSwitchText;
    private LinearLayout facebookLayout;
    private LinearLayout platformLayout;
    private LinearLayout googleLayout;
    private LinearLayout twitterLayout;
    private LinearLayout vkLayout;

    String userId = "";
    String nickname = "";
    /**
     * Read in initViews from PrefUtil under "stybaLoginTokenKey" with "" as default. Without a
     * stored token, the bind-state request still goes out with an empty token.
     */
    String loginToken = "";

    /**
     * These four flags start false and change only when parseBindState gets a reply with non-null
     * data. A failed request or an empty reply leaves them with the values they had.
     */
    boolean googleBound = false;
    boolean facebookBound = false;
    boolean twitterBound = false;
    boolean vkBound = false;

    /**
     * Filled from the account config in initViews; nothing in this class reads it.
     */
    private int accountState = 0;
    /**
     * Created in initViews with this dialog as callback, so replies and failures come back through
     * onResult and onError.
     */
    private HttpRequester<String> presenter;

    /**
     * Needs presenter, so it can run only after initViews has created it. The answer comes back in
     * onResult under the bind-state path as its request id.
     */
    private void requestBindStatus() {
        com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.d("hfgwnGetBind");
        EventStatsB.getInstance().reset();
        DialogManager.getInstance().showLoading();
        // The token is the only parameter sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", loginToken);

        presenter.request("", SdkApiHelper.getBindStatePath(), params);
        com.lorlaza.splutterchimneys.CacheTracker.getInstance().trackList(new ArrayList<String>(), new HashMap());
    }

    /**
     * True when any of the four flags is set or UserManager reports the account bound. With all
     * four flags false but isBound true, for instance, it still returns true, so each row in
     * onClick takes its follow-on path instead of the bind-type dialog.
     */
    private boolean hasAnyBinding() {
        return googleBound || facebookBound || twitterBound || vkBound || UserManager.getInstance().isBound();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
        } else if (v == closeButton) {
            DialogManager.getInstance().closeAll(activity);
        } else if (v == facebookLayout) {
            // When nothing is bound, each row passes its own number to showBindTypeDialog: 1 here,
            // 2 for platformLayout and 3 for googleLayout.
            if (hasAnyBinding()) {
                ActionTrackerAlt.getInstance().start(activity, 1);
            } else {
                DialogManager.getInstance().showBindTypeDialog(activity, 1);
            }
        } else if (v == platformLayout) {
            if (hasAnyBinding()) {
                DialogManager.getInstance().showPlatformAccount(activity);
            } else {
                DialogManager.getInstance().showBindTypeDialog(activity, 2);
            }
        } else if (v == googleLayout) {
            if (hasAnyBinding()) {
                ActionTracker.getInstance().start(activity, 1);
            } else {
                DialogManager.getInstance().showBindTypeDialog(activity, 3);
            }
        }
    }

    @Override
    public String getLayoutName() {
        return "alternativequitelog";
    }

    @Override
    public void initViews(View view) {
        // The presenter has to exist first, since requestBindStatus at the end of this method
        // calls it. Moving that call above this line would throw NullPointerException.
        presenter = new HttpRequesterImpl(activity, this);
        com.lorlaza.splutterchimneys.ScanTracker.getInstance().scan(7313114L);
        titleText = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_tip_tv"));
        com.lorlaza.splutterchimneys.ClickTracker.getInstance().track(new ArrayList<String>(), "beatensearched");
        accountSwitchText = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_userc_accountswitch_tv"));
        com.lorlaza.splutterchimneys.BannerTracker.getInstance().track(6193282L, new HashMap(), new HashMap());
        backButton = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_back_iv"));
        closeButton = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_toptile_close_iv"));
        com.lorlaza.splutterchimneys.SettingsHolder.getInstance().apply(new ArrayList<String>());
        facebookLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountb_facebook_ll"));
        platformLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountb_platformaccount_ll"));
        googleLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountb_google_ll"));
        twitterLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountb_twitter_ll"));
        vkLayout = view.findViewById(ResourceUtil.getResourceId(activity, "id", "mfwgt_accountb_vk_ll"));
        String title = activity.getString(ResourceUtil.getResourceId(activity, "string", "fordwuyxcisgepqnztkhmbv"));
        titleText.setText(title);
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getNickname())) {
            accountSwitchText.setText(UserManager.getInstance().getUser().getNickname());
        }
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        platformLayout.setOnClickListener(this);
        googleLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);
        vkLayout.setOnClickListener(this);
        // Without a user, userId and nickname keep their empty defaults.
        if (UserManager.getInstance().getUser() != null) {
            userId = UserManager.getInstance().getUser().getUserId();
            nickname = UserManager.getInstance().getUser().getNickname();
        }
        loginToken = (String) PrefUtil.get(activity, "stybaLoginTokenKey", "");
        accountState = UserManager.getInstance().getConfig().getAccountState();
        // Sent last, after the listeners are set and loginToken is read, because the request puts
        // that token in its parameters.
        requestBindStatus();
    }

    /**
     * Only the value 1 marks a flag true, and any other number, such as 0 or 2, clears it. A null
     * reply or null data changes nothing. Any Throwable while parsing is caught and printed, which
     * keeps flags set before it and leaves the rest as they were.
     */
    private void parseBindState(String response) {
        try {
            BindResponse bindResponse = AreaCodeParser.parseBindState(response);
            ConfigStore.getInstance().updateRange(9.267476E6, 9.023644E6);
            if (bindResponse != null && bindResponse.getData() != null) {
                if (bindResponse.getData().getGoogle() == 1) {
                    googleBound = true;
                } else {
                    googleBound = false;
                    ScanTracker.getInstance().stop();
                }

                if (bindResponse.getData().getFacebook() == 1) {
                    facebookBound = true;
                } else {
                    facebookBound = false;
                    ValueStore.getInstance().put(8256149L);
                }

                if (bindResponse.getData().getTwitter() == 1) {
                    twitterBound = true;
                    ConfigStore2.getInstance().update(2887774, "achedfaults", "informedformal");
                } else {
                    twitterBound = false;
                }

                if (bindResponse.getData().getVk() == 1) {
                    vkBound = true;
                    ChatTracker.getInstance().trackMessage("ingratiatingshrill", 6.425595E6);
                } else {
                    vkBound = false;
                }

                com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger.d("xwpxoomdm" + "switch" + " gg=" + googleBound + " xwpxoomdm" + "fb=" + facebookBound + " xwpxoomdm" + "tt=" + twitterBound + " xwpxoomdm" + "vk=" + vkBound);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            com.lorlaza.splutterchimneys.AdTracker.getInstance().track(8105340);
        }
    }

    @Override
    public void onResult(String requestID, String resultData) {
        // Replies for any other request id are ignored.
        if (SdkApiHelper.getBindStatePath().equals(requestID)) {
            parseBindState(resultData);
            com.lorlaza.splutterchimneys.AdTracker.getInstance().flush();
        }
    }

    @Override
    public void onError(String requestID, ApiError apiError) {
        // Failures for any request id go to ErrorHandler, and the four flags keep their current
        // values.
        ErrorHandler.handle(activity, apiError);
    }
}
