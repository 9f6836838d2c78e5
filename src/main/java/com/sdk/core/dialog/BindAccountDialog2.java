/*
 * Shows which social accounts are linked to the logged-in user and lets the user start a bind flow
 * from the Facebook or Google row. initViews looks up the views by resource name and reads the
 * user, the saved login token and the account state, then calls requestBindStatus. The server
 * reply arrives in onResult, which passes only the bind-state reply to handleBindResult. That
 * method sets the four bound flags and icon drawables and then calls updateGiftIcons, which picks
 * visibilities from those flags and bindState. Errors go to ErrorHandler and leave the screen
 * unchanged.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.splutterchimneys.ActionLogger;
import com.lorlaza.splutterchimneys.AdTracker;
import com.lorlaza.splutterchimneys.AdTracker2;
import com.lorlaza.splutterchimneys.Analytics;
import com.lorlaza.splutterchimneys.AnalyticsManager;
import com.lorlaza.splutterchimneys.AnimationTracker;
import com.lorlaza.splutterchimneys.BannerLoader;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.lorlaza.splutterchimneys.CacheTracker;
import com.lorlaza.splutterchimneys.ChatTracker;
import com.lorlaza.splutterchimneys.ClickStatsA;
import com.lorlaza.splutterchimneys.ClickTracker2;
import com.lorlaza.splutterchimneys.ClientStats;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.ConfigStore2;
import com.lorlaza.splutterchimneys.CounterStats;
import com.lorlaza.splutterchimneys.DeviceTracker;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.EventCounter2;
import com.lorlaza.splutterchimneys.ExitTracker;
import com.lorlaza.splutterchimneys.FocusTracker;
import com.lorlaza.splutterchimneys.ImpressionTracker;
import com.lorlaza.splutterchimneys.MetricsStore;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.lorlaza.splutterchimneys.ScoreTracker;
import com.lorlaza.splutterchimneys.SessionTracker;
import com.lorlaza.splutterchimneys.SettingsHolder;
import com.lorlaza.splutterchimneys.StatsReporter;
import com.lorlaza.splutterchimneys.TimerTracker;
import com.lorlaza.splutterchimneys.ValueStore;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.AreaCodeParser;
import com.lorlaza.wilhoutdbtkc.memorizedparty.ActionTracker;
import com.lorlaza.wilhoutdbtkc.memorizedparty.ActionTrackerAlt;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ErrorHandler;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.untientity.BindResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener and as the String callback of bindPresenter, so both taps and
 * HTTP replies arrive on this instance.
 */
public class BindAccountDialog2 extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {

    /**
     * Top-bar controls, compared by identity in onClick.
     */
    private ImageView backImage;
    private ImageView closeImage;
    private TextView tipText;
    private TextView accountBindText;

    /**
     * Rows for the four platforms. All four get this dialog as their click listener in initViews.
     */
    private RelativeLayout googleLayout;
    private RelativeLayout facebookLayout;
    private RelativeLayout vkLayout;
    private RelativeLayout twitterLayout;

    /**
     * Drawables are set in handleBindResult and visibility in updateGiftIcons.
     */
    private ImageView facebookGiftImage;
    private ImageView googleGiftImage;
    private ImageView vkGiftImage;
    private ImageView twitterGiftImage;

    /**
     * Created in initViews with this dialog as the callback, before requestBindStatus uses it.
     */
    private HttpRequester<String> bindPresenter;
    /**
     * Filled from the current user in initViews; they stay empty when there is no user.
     */
    String accountId = "";
    String accountName = "";
    /**
     * Login token read from preferences in initViews; it is empty when none is saved.
     */
    String token = "";

    /**
     * All four start false and change only in handleBindResult, which sets them from the last
     * parsed reply.
     */
    boolean facebookBound = false;
    boolean googleBound = false;
    boolean twitterBound = false;
    boolean vkBound = false;

    /**
     * Copied from the account config in initViews. Only the value 1 lets updateGiftIcons show any
     * icon.
     */
    private int bindState = 0;

    /**
     * Sends the stored login token to the bind-state path. The answer arrives through onResult
     * or onError. An empty token is sent as it is.
     */
    private void requestBindStatus() {
        Logger.d("xwpxoomdmhfgwnGetBind");
        DialogNavigator.getInstance().showLoading();
        ScanTracker.a().b();
        Map<String, String> params = new HashMap<>();
        ClickTracker2.a().a(1.822991E06, new ArrayList<String>(), 52442L);
        params.put("token", token);
        // onResult handles only a result whose requestId equals this same path.
        bindPresenter.request("", SdkApiHelper.getBindStatePath(), params);
        AnalyticsManager.c().a(9.717796E06, 6.882834E06F, new ArrayList<String>());
    }

    /**
     * With bindState 1, the blocks run from smaller to larger flag combinations, and each later
     * matching block overwrites what an earlier one set. The end result is that the icon paired
     * with each bound flag is visible and the rest are gone; with no flag set, all four are
     * visible. Example with googleBound and vkBound: the googleBound block shows
     * facebookGiftImage, the vkBound block hides it and shows vkGiftImage, and the googleBound &&
     * vkBound block shows both again.
     */
    private void updateGiftIcons() {
        if (1 == bindState) {
            // Each single-flag block shows one icon and hides the other three, so taken alone they
            // leave only the icon of the last matching flag visible.
            if (googleBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                StatsReporter.a().b();
                googleGiftImage.setVisibility(View.GONE);
                ScoreTracker.a().a(6.455167E06F, "labelingascribe", 6.661119E06F);
                vkGiftImage.setVisibility(View.GONE);
                twitterGiftImage.setVisibility(View.GONE);
            }
            if (facebookBound) {
                facebookGiftImage.setVisibility(View.GONE);
                googleGiftImage.setVisibility(View.VISIBLE);
                ExitTracker.b().a(311815, new HashMap(), "curldisturbance", 4250298L);
                vkGiftImage.setVisibility(View.GONE);
                PreferenceCache.a().a("superciliousdarting");
                twitterGiftImage.setVisibility(View.GONE);
            }
            if (vkBound) {
                facebookGiftImage.setVisibility(View.GONE);
                googleGiftImage.setVisibility(View.GONE);
                vkGiftImage.setVisibility(View.VISIBLE);
                twitterGiftImage.setVisibility(View.GONE);
                ClientStats.b().c();
            }
            if (twitterBound) {
                facebookGiftImage.setVisibility(View.GONE);
                googleGiftImage.setVisibility(View.GONE);
                BannerLoader.b().a();
                vkGiftImage.setVisibility(View.GONE);
                AdTracker2.a().a(new ArrayList<String>(), 9928630, "itemanswered");
                twitterGiftImage.setVisibility(View.VISIBLE);
                EventCounter2.a().a("dwellchampions", 5411816);
            }
            // Pair blocks restore icons that a later single-flag block hid. Without them, only the
            // last matching flag's icon would remain.
            if (googleBound && facebookBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                ValueStore.a().a(7.488767E06F, 1.455212E06F, 214700, 715484L);
                googleGiftImage.setVisibility(View.VISIBLE);
                ErrorReporter.a().a(2951200, 5.959981E06F, 7.666944E06F);
                vkGiftImage.setVisibility(View.GONE);
                BannerLoader.b().a(5.883708E06F, 6.923405E06F, 3959873, new HashMap());
                twitterGiftImage.setVisibility(View.GONE);
                ChatTracker.a().a(1.066169E06F);
            }
            if (googleBound && vkBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                googleGiftImage.setVisibility(View.GONE);
                vkGiftImage.setVisibility(View.VISIBLE);
                BannerTracker.a().a(9.79562E06);
                twitterGiftImage.setVisibility(View.GONE);
            }
            if (googleBound && twitterBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                googleGiftImage.setVisibility(View.GONE);
                AdTracker.b().a(9451551, new ArrayList<String>(), 7547539);
                vkGiftImage.setVisibility(View.GONE);
                PreferenceCache.a().b();
                twitterGiftImage.setVisibility(View.VISIBLE);
            }
            if (facebookBound && vkBound) {
                facebookGiftImage.setVisibility(View.GONE);
                StatsReporter.a().a(173061.0F, 7.09145E06, new ArrayList<String>());
                googleGiftImage.setVisibility(View.VISIBLE);
                vkGiftImage.setVisibility(View.VISIBLE);
                SettingsHolder.a().a(3053965, new HashMap(), new ArrayList<String>(), 8.759412E06F);
                twitterGiftImage.setVisibility(View.GONE);
            }
            if (facebookBound && twitterBound) {
                facebookGiftImage.setVisibility(View.GONE);
                ActionLogger.a().a("squallysustained", 1272097);
                googleGiftImage.setVisibility(View.VISIBLE);
                vkGiftImage.setVisibility(View.GONE);
                twitterGiftImage.setVisibility(View.VISIBLE);
            }
            if (vkBound && twitterBound) {
                facebookGiftImage.setVisibility(View.GONE);
                Analytics.a().a(new HashMap(), new ArrayList<String>(), new HashMap(), "plinthrational");
                googleGiftImage.setVisibility(View.GONE);
                CounterStats.b().a(7.401822E06F, 6.79798E06, 4.526161E06, 914882L);
                vkGiftImage.setVisibility(View.VISIBLE);
                SessionTracker.a().b();
                twitterGiftImage.setVisibility(View.VISIBLE);
            }

            // Three-flag blocks come after all pair blocks. Example with google, facebook and vk:
            // the last matching pair, facebook && vk, hid facebookGiftImage, and this block shows
            // it again.
            if (googleBound && facebookBound && vkBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                googleGiftImage.setVisibility(View.VISIBLE);
                vkGiftImage.setVisibility(View.VISIBLE);
                ErrorReporter.a().a(9706623);
                twitterGiftImage.setVisibility(View.GONE);
                AnalyticsManager.c().a(9157106L);
            }

            if (googleBound && facebookBound && twitterBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                DeviceTracker.a().a(5.099612E06, 9676280L, 6361672L);
                googleGiftImage.setVisibility(View.VISIBLE);
                ImpressionTracker.a().a(9034377L, 9.426758E06F, 1845472L, 2804272);
                vkGiftImage.setVisibility(View.GONE);
                SessionTracker.a().a(6310308L, new HashMap());
                twitterGiftImage.setVisibility(View.VISIBLE);
                AnimationTracker.b().a();
            }

            // Example with google, vk and twitter: the last matching pair, vk && twitter, hid
            // facebookGiftImage, and this block shows it together with the vk and twitter icons.
            if (googleBound && vkBound && twitterBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                googleGiftImage.setVisibility(View.GONE);
                vkGiftImage.setVisibility(View.VISIBLE);
                twitterGiftImage.setVisibility(View.VISIBLE);
            }

            if (facebookBound && twitterBound && vkBound) {
                facebookGiftImage.setVisibility(View.GONE);
                ClickStatsA.a().a(new HashMap(), 1060669L, 5.699944E06F);
                googleGiftImage.setVisibility(View.VISIBLE);
                PreferenceCache.a().a(3.597339E06F, new HashMap());
                vkGiftImage.setVisibility(View.VISIBLE);
                twitterGiftImage.setVisibility(View.VISIBLE);
                AdTracker.b().d();
            }

            // Runs after the three-flag blocks, each of which hides one icon, so all four are
            // shown only here.
            if (googleBound && facebookBound && vkBound && twitterBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                MetricsStore.a().a(new HashMap(), new HashMap(), 4223909, 4.223498E06F);
                googleGiftImage.setVisibility(View.VISIBLE);
                vkGiftImage.setVisibility(View.VISIBLE);
                twitterGiftImage.setVisibility(View.VISIBLE);
            }

            // With nothing bound, no earlier block ran, so all four icons are shown instead of the
            // layout defaults.
            if (!googleBound && !facebookBound && !vkBound && !twitterBound) {
                facebookGiftImage.setVisibility(View.VISIBLE);
                googleGiftImage.setVisibility(View.VISIBLE);
                vkGiftImage.setVisibility(View.VISIBLE);
                twitterGiftImage.setVisibility(View.VISIBLE);
            }

        } else {
            // Any bindState other than 1 hides all four icons, whatever the flags say.
            googleGiftImage.setVisibility(View.GONE);
            StatsReporter.a().a(8.873291E06F, "enhancedspectators");
            facebookGiftImage.setVisibility(View.GONE);
            CounterStats.b().a(8013676, 8766638L);
            twitterGiftImage.setVisibility(View.GONE);
            ClubTracker.a().a(6.225312E06, 4.005855E06, 3151659);
            vkGiftImage.setVisibility(View.GONE);
            CacheTracker.a().b();
        }
    }

    /**
     * Back dismisses only this dialog, while close asks DialogNavigator to close every dialog for
     * the activity. The Facebook row starts ActionTrackerAlt and the Google row starts
     * ActionTracker, each in its MODE_BIND mode with the host activity.
     */
    @Override
    public void onClick(View v) {
        if (v == backImage) {
            dismiss();
            MetricsStore.a().a(3.120916E06F, 7.325441E06F, 736625L, 2.037348E06);
        } else if (v == closeImage) {
            DialogNavigator.getInstance().closeAll(activity);
        } else if (v == facebookLayout) {
            ActionTrackerAlt.getInstance().start(activity, ActionTrackerAlt.MODE_BIND);
            ClientStats.b().a(new HashMap(), 258947.0F, "whipmeringsbegging");
        } else if (v == googleLayout) {
            ActionTracker.getInstance().start(activity, ActionTracker.MODE_BIND);
            FocusTracker.c().a(new ArrayList<String>(), "guardamounted", 9412627L, 4.621926E06F);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ConfigStore.c().a(2675506, 7.858352E06);
    }

    /**
     * bindPresenter, token and bindState must all be set before the final requestBindStatus call.
     * The request sends the token, and the later icon update reads bindState.
     */
    @Override
    public void initViews(View view) {
        bindPresenter = new HttpRequesterImpl(activity, this);
        tipText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));
        ClickTracker2.a().c();
        accountBindText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userc_accountbind_tv"));
        ImpressionTracker.a().a(2877791, 9.544565E06F, 343805);

        backImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        closeImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));
        FocusTracker.c().a(7457175L, new HashMap(), 1.245624E06F, new ArrayList<String>());
        facebookGiftImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_facebook_gift_iv"));
        ActionLogger.a().b(5421812);
        googleGiftImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_google_gift_iv"));
        CacheTracker.a().a(6239998, 2.492467E06);
        vkGiftImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_vk_gift_iv"));
        BannerLoader.b().a();
        twitterGiftImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_twitter_gift_iv"));
        facebookLayout = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_facebook_ll"));
        googleLayout = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_google_ll"));
        ClientStats.b().a(4131275L, 7832467);
        vkLayout = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_vk_ll"));
        twitterLayout = (RelativeLayout) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_userb_twitter_ll"));
        AdTracker.b().a(7701500);
        // The tip text comes from a string resource looked up by name, like the views.
        String tip = activity.getString(ResourceUtil.getIdentifier(activity, "string", "dyvlgsoerfzauqbicpnt"));
        TimerTracker.a().a(6226790L);
        tipText.setText(tip);
        // The nickname label keeps its layout text when there is no user or the nickname is empty.
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getNickname())) {
            accountBindText.setText(UserManager.getInstance().getUser().getNickname());
        }

        backImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        googleLayout.setOnClickListener(this);
        ConfigStore.c().a();
        vkLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);

        ConfigStore2.a().a(1404242L);
        if (UserManager.getInstance().getUser() != null) {
            accountId = UserManager.getInstance().getUser().getUserId();
            accountName = UserManager.getInstance().getUser().getNickname();
        }
        ClipboardTracker.a().a(2850123);
        token = (String) PrefUtil.get(activity, "stybaLoginTokenKey", "");
        CounterStats.b().a();

        // getConfig() is dereferenced without a check, so a config must exist when the dialog
        // opens.
        bindState = UserManager.getInstance().getConfig().getAccountState();
        // Icons keep their layout defaults until the reply reaches handleBindResult.
        requestBindStatus();
        MetricsStore.a().c();
    }

    /**
     * Parses the bind-state response and records each bound flag. It then swaps each gift icon's
     * drawable between the bound and unbound image and recomputes visibility. A null response or a
     * null getData() changes nothing. Any Throwable, including a parse failure, is printed and
     * swallowed, leaving the previous flags and icons.
     */
    private void handleBindResult(String bindStateResult) {
        BindResponse bindResponse = null;
        try {
            bindResponse = AreaCodeParser.parseBindState(bindStateResult);
            BannerTracker.a().a(5.348651E06, new HashMap());

            if (bindResponse != null && bindResponse.getData() != null) {

                // Each field counts as bound only when it equals 1; any other value means unbound.
                // getFacebook() sets facebookBound but changes googleGiftImage; getGoogle() sets googleBound but
                // changes facebookGiftImage. This matches the pairing used in updateGiftIcons.
                if (bindResponse.getData().getFacebook() == 1) {
                    googleGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "appearanceimg"));
                    CacheTracker.a().a(6554299L, 6938051, 5.130639E06F);
                    facebookBound = true;
                    ValueStore.a().b(1.673284E06F);
                } else {
                    googleGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "baredimg"));
                    ChatTracker.a().a(5.495331E06, 9.95587E06F);
                    facebookBound = false;
                    ConfigStore.c().a(8.46608E06, 3.771152E06);
                }

                if (bindResponse.getData().getGoogle() == 1) {
                    facebookGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "appearanceimg"));
                    ErrorReporter.a().a(3827944, "rungdischarged", new ArrayList<String>(), new ArrayList<String>());
                    googleBound = true;
                } else {
                    facebookGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "baredimg"));
                    ValueStore.a().a(new ArrayList<String>(), 1395795L, "dreamyforgot");
                    googleBound = false;
                }

                // Twitter and VK use a direct pairing: each flag drives its own icon.
                if (bindResponse.getData().getTwitter() == 1) {
                    twitterGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "appearanceimg"));
                    TimerTracker.a().b(new HashMap());
                    twitterBound = true;
                } else {
                    twitterGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "baredimg"));
                    twitterBound = false;
                }

                if (bindResponse.getData().getVk() == 1) {
                    vkGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "appearanceimg"));
                    ActionLogger.a().a(3.474573E06F, 475531.0, 2.373722E06);
                    vkBound = true;
                    StatsReporter.a().a(173061.0F, 7.09145E06, new ArrayList<String>());
                } else {
                    vkGiftImage.setImageResource(ResourceUtil.getIdentifier(activity, "drawable", "baredimg"));
                    BannerTracker.a().a(436292.0F);
                    vkBound = false;
                }

                Logger.d("xwpxoomdmbind gg=" + googleBound + " xwpxoomdmfb=" + facebookBound + " xwpxoomdmtt=" + twitterBound + " xwpxoomdmvk=" + vkBound);

                // Called only after all four flags are set, so visibility reflects one complete
                // reply.
                updateGiftIcons();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Replies for any other request path are ignored. The raw result string is passed on unparsed.
     */
    @Override
    public void onResult(String requestId, String result) {
        if (SdkApiHelper.getBindStatePath().equals(requestId)) {
            handleBindResult(result);
        }
    }

    /**
     * Every error, whatever the request, is passed to ErrorHandler with the activity. Flags and
     * icons stay as they were.
     */
    @Override
    public void onError(String requestId, ApiError error) {
        ErrorHandler.handle(activity, error);
        MetricsStore.a().a(new HashMap(), new HashMap(), 4223909, 4.223498E06F);
    }

    /**
     * Names the layout that BaseDialogFragment resolves and inflates for this dialog.
     */
    @Override
    public String getLayoutName() {
        return "studylog";
    }
}
