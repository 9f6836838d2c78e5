/*
 * Drives the coin confirm, rating, notice, update, refund, related-policy and web-page screens
 * through the activity's ExecCmd entry point or DialogManager, then checks what each screen shows
 * and what it sent. Each test first queues a one-off answer with GameServer.answerNext, then
 * triggers the call that hits that path, and afterwards reads the request back with
 * GameServer.lastRequest. initWith runs the real init and then overwrites its config and notice
 * data, so it has to come before login or Login for the screens to see the new data.
 * openStartedPage takes the next started-activity intent, so a later getNextStartedActivity sees
 * only the intent after it.
 */
package com.sdk.core.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.gameserver.GameServer;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.AreaCodeParser;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.ServerConfig;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.stuffyivity.Certaintysoundingity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin confirm, rating, notice, update prompt, refund, related policies and the web page,
 * each opened the way the program opens it, against the stand-in server.
 */
public class AccountScreensBTest extends AppTestBase {

    /**
     * Pay arguments shared by both pay tests; the coin test checks that the product id gem_1 comes
     * back in the confirm request.
     */
    private static final String PAY = "{\"productId\":\"gem_1\",\"attach\":\"a\",\"roleid\":\"r1\","
            + "\"rolename\":\"Hero\",\"serverid\":\"s1\",\"servername\":\"S1\"}";

    /** Init as the program runs it, then the init data's config and notice replaced by these. */
    private void initWith(String config, String notice) {
        // Waiting until the init result exists puts the override after the real init has finished,
        // not in a race with it.
        activity.ExecCmd("DoInit", "{}");
        awaitUntil(() -> UserManager.getInstance().getInitResult() != null);
        // The wrapper response goes through the same parser the program uses, and only its data
        // part is installed; plugin_config is left as an empty object.
        UserManager.getInstance().setInitData(AreaCodeParser.parseInitResponse("{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"plugin_config\":{},\"config\":" + config + ",\"notice\":" + notice + "}}").getData());
    }

    /**
     * Checks that the next started activity is Certaintysoundingity with the expected url extra,
     * builds and sets it up, and then confirms that its WebView really loaded that URL.
     */
    private Certaintysoundingity openStartedPage(String url) {
        // This takes the intent, so the caller must not have taken it already; the pay test peeks
        // first for this reason.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Certaintysoundingity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        Certaintysoundingity page = Robolectric.buildActivity(Certaintysoundingity.class, intent).setup().get();
        // The WebView is looked up by resource name at run time, as every view in these tests is.
        WebView web = page.findViewById(page.getResources().getIdentifier("dnsvi_com_webview_wv", "id", page.getPackageName()));
        // waitFor(0) runs before the last loaded URL is read.
        waitFor(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return page;
    }

    @Test
    public void coinConfirmFromPayConfirmsTheOrder() {
        // The order needs a logged-in user, whose id and token the confirm request repeats.
        login();
        // The server offers the platform-coin way for this order.
        GameServer.answerNext(SdkApiHelper.getCoinSwitchPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"type\":2}}");
        activity.ExecCmd("Pay", PAY);
        FlatAffirmDialog confirm = awaitDialog(FlatAffirmDialog.class);
        assertNotNull(confirm);
        // Each image button has its word over it.
        assertEquals(str("sdkb_coin_pay"), wordOver(confirm, "mfwgt_flattaffirm_l_icon_image"));
        assertEquals(str("sdkb_coin_more"), wordOver(confirm, "mfwgt_flattaffirm_r_icon_image"));

        // The left image confirms. The test waits for the dialog to close before it reads the
        // confirm request.
        click(confirm, "mfwgt_flattaffirm_l_icon_image");
        awaitGone(confirm);
        // The confirm path is read from the dialog itself, so the check does not depend on a fixed
        // path.
        Map<String, String> sent = GameServer.lastRequest(confirm.getConfirmUrl());
        // The order id must match the one the coin info request sent, which ties the confirm to
        // the same order.
        assertEquals(GameServer.lastRequest(SdkApiHelper.getCoinInfoPath()).get("order_id"), sent.get("order_id"));
        assertEquals("gem_1", sent.get("product_id"));
        // order_token only has to be non-empty; its value is not checked.
        assertFalse(sent.get("order_token").isEmpty());
        assertEquals(UserManager.getInstance().getUserId(), sent.get("user_id"));
        assertEquals(UserManager.getInstance().getUser().getToken(), sent.get("token"));
    }

    @Test
    public void ratingLowStarsGiveTheGiftCodeHighStarsOpenTheShareLink() {
        // The comment config is queued before login so that the guide config fetched during login
        // holds both codes and the share link. Low stars should give star_low_code and high stars
        // share_url.
        GameServer.answerNext(SdkApiHelper.getAndroidCommentPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"is_show\":\"1\",\"pop_times\":\"2\",\"clear\":\"0\",\"force\":0,\"star_heigh_url\":\"\","
                + "\"star_heigh_code\":\"HIGH-1\",\"bg_img\":\"\",\"copy_switch\":0,\"star_low_url\":\"\","
                + "\"star_low_code\":\"LOW-1\",\"tips\":\"\",\"share_url\":\"http://127.0.0.1/rate\"}}");
        login();
        // kfmacbComment depends on the guide config, so the test waits for login to have stored
        // it.
        awaitUntil(() -> UserManager.getInstance().getGuideConfig() != null);

        activity.ExecCmd("kfmacbComment", "{}");
        GuideRewardDialog rating = awaitDialog(GuideRewardDialog.class);
        // A submit with no star picked shows only a toast and leaves the dialog open.
        click(rating, "mfwgt_comment_bottom_imageview");
        assertEquals(str("wiuyresjvlnpbhdatcogmxzk"), ShadowToast.getTextOfLatestToast());
        GridView grid = view(rating, "mfwgt_comment_gridview");
        // Position 1, the second star, takes the low path.
        grid.performItemClick(null, 1, 1);
        // The first submit after a low rating hides the star grid. The second submit copies the
        // low code and then closes.
        click(rating, "mfwgt_comment_bottom_imageview");
        assertEquals(View.GONE, grid.getVisibility());
        click(rating, "mfwgt_comment_bottom_imageview");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly star_low_code, LOW-1.
        assertEquals("LOW-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(str("qohvwugcnrfseaxypjlkdibzt"), ShadowToast.getTextOfLatestToast());
        awaitGone(rating);

        // A second opening gets a new dialog from awaitDialog, because the first one is gone.
        activity.ExecCmd("kfmacbComment", "{}");
        rating = awaitDialog(GuideRewardDialog.class);
        ((GridView) view(rating, "mfwgt_comment_gridview")).performItemClick(null, 4, 4);
        // Position 4, the fifth star, takes the high path: a view intent to share_url and the
        // restore dialog set to RESTORE_GUIDE.
        click(rating, "mfwgt_comment_bottom_imageview");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("http://127.0.0.1/rate", share.getDataString());
        // The restore marker is set even though no copy step follows.
        assertEquals(UserManager.RESTORE_GUIDE, UserManager.getInstance().getRestoreDialog());
        awaitGone(rating);
    }

    @Test
    public void forcedNoticeFromLoginCountsDownAndCloses() {
        // Times are in seconds. end_time is three seconds after current_time, which gives the
        // countdown its length.
        long now = System.currentTimeMillis() / 1000;
        // force 1 makes the notice one that only its countdown can close.
        initWith("{\"account_state\":1}", "{\"image_url\":\"\",\"link_url\":\"http://127.0.0.1/news\",\"force\":1,"
                + "\"end_time\":" + (now + 3) + ",\"current_time\":" + now + "}");
        login();
        // The login page is opened over an existing login, so the notice below comes from a failed
        // login attempt on this page.
        DialogManager.getInstance().showPlatformAccount(activity);
        LoginPage page = awaitDialog(LoginPage.class);
        // Code 40083 on the login request is the answer that brings up the notice.
        GameServer.answerNext(SdkApiHelper.getLoginPath(), "{\"code\":40083,\"msg\":\"Maintenance\",\"data\":{}}");
        click(page, "mfwgt_sdklogin_login_btn");
        NoticeDialog notice = awaitDialog(NoticeDialog.class);
        assertNotNull(notice);
        // A forced notice hides its close icon.
        assertEquals(View.GONE, view(notice, "mfwgt_notice_close_imageview").getVisibility());
        // The countdown reads 2s right after opening, although end_time is three seconds past
        // current_time.
        assertEquals("2s", text(notice, "mfwgt_time_text"));

        // Tapping the body opens link_url as a view intent but leaves the forced notice up.
        click(notice, "mfwgt_notice_background");
        assertEquals("http://127.0.0.1/news", shadowOf(activity).getNextStartedActivity().getDataString());
        // Three idle seconds on the main looper run the countdown to zero. The notice is then
        // removed and the login page beneath it stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(notice.isAdded());
        assertTrue(page.isAdded());
    }

    @Test
    public void loginThatReportsAForcedUpdateShowsThePromptThatStays() {
        // Here init and Login run without the login helper, so Login registers a new account; the
        // queued register answer sets update_flag 1.
        activity.ExecCmd("DoInit", "{}");
        GameServer.answerNext(SdkApiHelper.getRegisterPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"token\":\"t1\","
                + "\"user_id\":\"10001\",\"name\":\"p1\",\"update_flag\":\"1\",\"update_url\":\"http://127.0.0.1/store\"}}");
        activity.ExecCmd("Login", "{}");
        UpdateDialog update = awaitDialog(UpdateDialog.class);
        assertNotNull(update);
        // On a forced update, close only shows a toast and the dialog stays added.
        click(update, "mfwgt_guide_closeimage");
        assertTrue(update.isAdded());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The button opens update_url as a view intent.
        click(update, "mfwgt_guide_btn");
        assertEquals("http://127.0.0.1/store", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void refundNoticeFromLoginUnlocksCloseAndLinksToService() {
        // A one-second lock on the close button, a customer-service link, and one re-check a
        // second after closing.
        initWith("{\"account_state\":1,\"refund_config\":{\"title\":\"Refund\",\"content\":\"Refunded order\","
                + "\"customer_url\":\"http://127.0.0.1/service\",\"close_hidden\":0,\"service_visible\":1,"
                + "\"close_hidden_alt\":0,\"countdown_seconds\":1,\"refund_status\":0,\"refund_mode\":1,"
                + "\"wait_seconds\":1,\"keep_pop_limit\":1}}", "{}");
        // The RPC answer with force_show 1 makes the refund dialog appear at login. The
        // refund_config above sets a keep-pop limit of 1 and a wait of one second.
        GameServer.answerNext(SdkApiHelper.getRpcPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"switch_status\":0,"
                + "\"open_status\":1,\"delay_seconds\":0,\"keep_pop_limit\":0,\"login_pop_switch\":0,"
                + "\"login_pop_limit\":0,\"force_show\":1}}");
        activity.ExecCmd("Login", "{}");
        RefundDialog refund = awaitDialog(RefundDialog.class);
        assertNotNull(refund);
        assertEquals("Refunded order", text(refund, "refund_ll_content"));
        Button close = view(refund, "vqvrg_refund_close_btn");
        // The close button starts disabled for countdown_seconds, here 1, and is enabled once that
        // runs out.
        assertFalse(close.isEnabled());
        awaitUntil(close::isEnabled);
        // Once enabled, the close button shows its final label.
        assertEquals(str("gqtwzcbxdpvhumislfaejon"), close.getText().toString());

        click(refund, "vqvrg_refund_to_service_btn");
        // The service button opens customer_url in Certaintysoundingity.
        openStartedPage("http://127.0.0.1/service");
        click(refund, "vqvrg_refund_close_btn");
        awaitGone(refund);
        // Closing schedules one re-check: an RPC request that carries is_delayed_check 1.
        awaitRequest(SdkApiHelper.getRpcPath(), "is_delayed_check", "1");
        // The number of keep-pops is stored under sdkRefundKeepPopNum and is 1 after a single
        // showing.
        assertEquals(1, PrefUtil.get(activity, "sdkRefundKeepPopNum", 0));
    }

    @Test
    public void relatedPoliciesPageOpensTheCancellationPage() {
        login();
        // The dialog is opened directly instead of through the account page.
        DialogManager.getInstance().showRelatedPolicy(activity);
        RelatedPolicyDialog policies = awaitDialog(RelatedPolicyDialog.class);
        View cancellation = view(policies, "mfwgt_relatedp_account_cancellation");
        // The cancellation row is hidden at first and shows up later, so the test waits for it.
        awaitUntil(() -> cancellation.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cancellation.getVisibility());

        click(policies, "mfwgt_relatedp_account_cancellation");
        // The cancellation page URL is the server's middle URL followed by "cancellation".
        Certaintysoundingity page = openStartedPage(ServerConfig.getInstance().getMiddleUrl() + "cancellation");
        // The page's close icon finishes the activity.
        page.findViewById(page.getResources().getIdentifier("dnsvi_com_close_iv", "id", page.getPackageName())).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void payPageFromPayClosesThroughTheJavaScriptBridge() {
        login();
        // The direct-charge answer, with switch_status 1 and a page URL in pu, makes Pay open that
        // URL in Certaintysoundingity.
        GameServer.answerNext("sdk/getDirectChg",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"switch_status\":1,\"pu\":\"http://127.0.0.1/pay\",\"jo\":0}}");
        activity.ExecCmd("Pay", PAY);
        // The page starts later, so the test peeks without taking the intent and leaves it for
        // openStartedPage to check.
        awaitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Certaintysoundingity page = openStartedPage("http://127.0.0.1/pay");
        WebView web = page.findViewById(page.getResources().getIdentifier("dnsvi_com_webview_wv", "id", page.getPackageName()));
        // The page registers itself as the JavaScript interface local_obj, so page script reaches
        // payClose on this same object.
        Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
        assertTrue(bridge == page);
        page.payClose();
        assertTrue(page.isFinishing());
        // No coin-switch request was made, so the direct page was the only route Pay took.
        assertNull(GameServer.lastRequest(SdkApiHelper.getCoinSwitchPath()));
    }

    /** The text drawn over an image button: the other view of the frame that holds it. */
    private String wordOver(FlatAffirmDialog dialog, String idName) {
        // The frame must hold exactly two views: the image button and the text at index 1.
        ViewGroup frame = (ViewGroup) view(dialog, idName).getParent();
        assertEquals(2, frame.getChildCount());
        return ((TextView) frame.getChildAt(1)).getText().toString();
    }
}
