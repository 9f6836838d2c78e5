/*
 * Drives the SDK's login, pay, report, bind, rating and init jobs by calling activity.ExecCmd with
 * a command name and a JSON argument, then checks the forms GameServer recorded and the answers
 * the game received. Most tests log in first, because paying, reporting and binding all carry the
 * uid or token that login stores. Answers arrive asynchronously, so checks go through
 * awaitRequest, awaitCall, awaitToast and awaitUntil rather than reading state right after
 * ExecCmd. GameServer.answerNext and GameServer.stop steer the next answer or make the server
 * unreachable.
 */
package com.lorlaza.mistakeseasidegasbw;

import android.util.Log;

import com.facebook.AccessToken;
import com.gameserver.GameServer;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderStore;
import com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.sdk.core.dialog.BindAccountDialog2;
import com.sdk.core.dialog.GuideRewardDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK jobs as the Unity side starts them through ExecCmd, against the stand-in server.
 */
public class SdkJobsTest extends AppTestBase {
    /**
     * The pay argument shared with SdkRulesTest; the order test below shows how its fields are
     * renamed in the form the server receives.
     */
    static final String PAY = "{\"productId\":\"gem_60\",\"attach\":\"x1\",\"roleid\":\"r7\",\"rolename\":\"Ann\","
            + "\"serverid\":\"s3\",\"servername\":\"North\"}";

    @Test
    public void newPlayerGetsLoginAndReturningPlayerLogsInWithStoredToken() throws Exception {
        // On a fresh store the first login registers, so isnewuser is true and a request is
        // expected on the register path.
        JSONObject first = login();
        assertTrue(first.getBoolean("isnewuser"));
        String uid = first.getString("uid");
        String token = first.getString("accessToken");
        assertFalse(uid.isEmpty());
        assertFalse(token.isEmpty());
        assertNotNull(GameServer.lastRequest(SdkApiHelper.getRegisterPath()));
        // The token is kept in preferences under KEY_TOKEN; the second login depends on reading it
        // back from there.
        assertEquals(token, PrefUtil.get(activity, UserManager.KEY_TOKEN, ""));

        JSONObject again = login();
        // A returning player is expected to log in by sending the stored token and user id to the
        // refresh path rather than registering again.
        Map<String, String> refresh = GameServer.lastRequest(SdkApiHelper.getRefreshTokenPath());
        assertNotNull("second login did not use the stored token", refresh);
        assertEquals(token, refresh.get("token"));
        assertEquals(uid, refresh.get("user_id"));
        assertFalse(again.getBoolean("isnewuser"));
        assertEquals(uid, again.getString("uid"));
        // The uid stays the same while the token is replaced by a new one.
        assertNotEquals(token, again.getString("accessToken"));
    }

    @Test
    public void payMakesAnOrderThatUnpaidBillingDrops() throws Exception {
        // Pay needs a logged-in user, and the order must carry that uid.
        String uid = login().getString("uid");
        activity.ExecCmd("Pay", PAY);
        // Field mapping traced from PAY: roleid r7 becomes role_id, serverid s3 becomes cp_sid,
        // attach x1 becomes extension, and productId gem_60 becomes product_id.
        Map<String, String> order = awaitRequest(StringUtil.concatStrings(new String[]{"purchase/or", "derCheckPay"}));
        assertEquals(uid, order.get("user_id"));
        assertEquals("gem_60", order.get("product_id"));
        assertEquals("r7", order.get("role_id"));
        assertEquals("s3", order.get("cp_sid"));
        assertEquals("x1", order.get("extension"));
        // The order is stored before the coin switch is asked; unpaid billing then drops it.
        awaitRequest(SdkApiHelper.getCoinSwitchPath());
        // No purchase was queued with BillingClient in this test, so the flow is unpaid and the
        // stored order for gem_60 is expected to be removed.
        assertTrue("the unpaid order was kept", awaitUntil(() -> OrderStore.getInstance().getOrder("gem_60") == null));
        // Because nothing was paid, no verification request may reach the server.
        assertNull("an unpaid purchase was verified", GameServer.lastRequest(SdkApiHelper.getPurchaseVerifyPath()));
        // A dropped, unpaid order is not counted as an error answer to the game.
        assertEquals(0, count("error"));
    }

    @Test
    public void refusedOrderIsReportedAsAPayError() {
        login();
        // The next order request is answered with code 0 and the message "sold out"; that message
        // must reappear in the error report.
        GameServer.answerNext(StringUtil.concatStrings(new String[]{"purchase/or", "derCheckPay"}), "{\"code\":0,\"msg\":\"sold out\",\"data\":{}}");
        activity.ExecCmd("Pay", PAY);
        // Only a submit-error request whose error_type is pay counts, so other reports sent to the
        // same path are skipped.
        Map<String, String> report = awaitRequest(SdkApiHelper.getSubmitErrorPath(), "error_type", "pay");
        assertTrue(report.get("error"), report.get("error").contains("sold out"));
    }

    @Test
    public void payWhileTheServerIsDownFallsBackToAnOrderAndHidesTheLoading() {
        login();
        // With the server stopped, requests fail; ServerConfigTest shows that an unreachable
        // server gives error code -2.
        GameServer.stop();
        activity.ExecCmd("Pay", PAY);
        // The fallback order attempt is detected through a fixed log line whose prefix ends in
        // code=-2.
        assertTrue("no fallback order was tried", awaitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("xwpxoomdmgetOrder code=-2msg="))));
        // The loading dialog shown for the pay must be closed again after the failure.
        assertFalse("the loading stays shown", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payBeforeLoginOrWithAMissingKeyMakesNoOrder() {
        // Before any login, Pay only answers with the please-login toast.
        activity.ExecCmd("Pay", PAY);
        awaitToast(str("stringa_please_login"));

        // Without roleid and the server fields, Pay answers the game with an error whose success
        // flag is "false" and whose text names roleid.
        activity.ExecCmd("Pay", "{\"productId\":\"gem_60\",\"attach\":\"x1\"}");
        String[] error = awaitCall("error");
        assertNotNull(error);
        assertEquals("false", error[1]);
        assertTrue(error[2], error[2].contains("roleid"));
        // Neither rejected pay may have sent a request on this path.
        assertNull(GameServer.lastRequest("sdk/getDirectChg"));
    }

    @Test
    public void roleAndServerReportsReachTheServer() throws Exception {
        String token = login().getString("accessToken");
        activity.ExecCmd("kfmacbRoleLevelReport", "{\"serverid\":\"s3\",\"roleid\":\"r7\",\"rolename\":\"Ann\"}");
        // The short wait gives a dropped report time to show up before its absence is asserted.
        waitFor(300);
        // Without a level, the role report is never sent.
        assertNull("a report without level was sent", GameServer.lastRequest(SdkApiHelper.getUserInfoPath()));

        activity.ExecCmd("kfmacbRoleLevelReport", "{\"serverid\":\"s3\",\"roleid\":\"r7\",\"rolename\":\"Ann\",\"level\":\"12\"}");
        // Field mapping of the role report: serverid becomes sid, roleid becomes role_id, rolename
        // becomes role_name and level becomes role_level, and the login token is added.
        Map<String, String> role = awaitRequest(SdkApiHelper.getUserInfoPath());
        assertEquals(token, role.get("token"));
        assertEquals("s3", role.get("sid"));
        assertEquals("r7", role.get("role_id"));
        assertEquals("Ann", role.get("role_name"));
        assertEquals("12", role.get("role_level"));

        // The server-login report uses different values from the role report, so the assertions
        // cannot be satisfied by the earlier request.
        activity.ExecCmd("kfmacbServerLoginReport", "{\"serverid\":\"s4\",\"roleid\":\"r8\",\"rolename\":\"Bo\",\"level\":\"3\"}");
        Map<String, String> server = awaitRequest(SdkApiHelper.getServerLoginPath());
        assertEquals(token, server.get("token"));
        assertEquals("s4", server.get("sid"));
        assertEquals("r8", server.get("role_id"));
        assertEquals("Bo", server.get("role_name"));
        assertEquals("3", server.get("role_level"));
        // Unlike the role report, the server-login form also carries a non-empty sign.
        assertFalse(server.get("sign").isEmpty());
    }

    @Test
    public void firebaseAndAdjustEventsReachTheServer() throws Exception {
        login();
        String path = SdkApiHelper.getSubmitErrorPath();
        // eventvalue is required although only the name is sent: this one is dropped before the two that follow.
        activity.ExecCmd("kfmacbFirebaseSubmit", "{\"eventname\":\"fb_no_value\"}");
        activity.ExecCmd("kfmacbFirebaseSubmit", "{\"eventname\":\"fb_level_5\",\"eventvalue\":\"1\"}");
        awaitRequest(path, "event", "fb_level_5");
        activity.ExecCmd("kfmacbAdjustSubmit", "{\"eventname\":\"adj_level_5\",\"eventvalue\":\"1\"}");
        awaitRequest(path, "event", "adj_level_5");
        // Every request ever sent on the path is checked, not only the last, so the dropped event
        // cannot have been sent at any time.
        for (Map<String, String> sent : GameServer.requests(path)) {
            assertNotEquals("fb_no_value", sent.get("event"));
        }
    }

    @Test
    public void bindCheckAnswersFalseThenTrueAfterFacebookIsBound() {
        login();
        activity.ExecCmd("kfmacbCheckBindAccount", "");
        // Before any binding, the check answers the game with a BindAccount call whose flag is
        // "false".
        String[] bind = awaitCall("BindAccount");
        assertNotNull(bind);
        assertEquals("false", bind[1]);

        // The bind page binds the stand-in's Facebook login.
        activity.ExecCmd("kfmacbBindAccount", "{}");
        // The Facebook entry in the bind dialog is clicked by its view name.
        click(awaitDialog(BindAccountDialog2.class), "mfwgt_userb_facebook_ll");
        awaitToast("Bound successfully");
        // The id_token sent to the third-user path must equal the current Facebook access token.
        assertEquals(AccessToken.getCurrentAccessToken().getToken(),
                GameServer.lastRequest(SdkApiHelper.getThirdUserPath()).get("id_token"));
        // The earlier "false" answer is cleared so that awaitCall can only find the answer to the
        // second check.
        calls.clear();
        activity.ExecCmd("kfmacbCheckBindAccount", "");
        bind = awaitCall("BindAccount");
        assertNotNull(bind);
        assertEquals("true", bind[1]);
    }

    @Test
    public void commentShowsTheRatingAsOftenAsTheServerAllows() throws Exception {
        String token = login().getString("accessToken");
        // Login is followed by a request on the comment path that carries the new token.
        assertEquals(token, awaitRequest(SdkApiHelper.getAndroidCommentPath()).get("token"));
        // The test waits for the guide config to arrive from the server before asking for the
        // rating.
        assertTrue(awaitUntil(() -> UserManager.getInstance().getGuideConfig() != null));
        // The stand-in allows one showing.
        activity.ExecCmd("kfmacbComment", "");
        GuideRewardDialog rating = awaitDialog(GuideRewardDialog.class);
        assertNotNull(rating);
        // The dialog is dismissed and then awaited until gone, so the second command is judged on
        // its own.
        rating.dismiss();
        awaitGone(rating);
        activity.ExecCmd("kfmacbComment", "");
        // waitFor(0) lets the second command's posted work run; the server's single allowed
        // showing is already used, so no rating dialog appears.
        waitFor(0);
        assertNull(shown(GuideRewardDialog.class));
    }

    @Test
    public void initReportsActivation() {
        // The activation request is sent during init with no command from the test; a request on
        // the Ss path is expected by then as well.
        awaitRequest(StringUtil.concatStrings(new String[]{"sdk", "/active"}));
        assertNotNull(GameServer.lastRequest(SdkApiHelper.getSsPath()));
    }

    @Test
    public void commandsWithoutAnAnswerReturnEmptyAndCallNothing() {
        String[] cmds = {"getLocalVersion", "GetLiveApiKey", "GetSandboxApiKey", "switchAccount", "deleteAccount",
                "facebookMsg", "onrateAppClick", "FirstUpdateResource", "FirstCompleteLevel", "CompleteOverTutorial",
                "CompleteTutorial"};
        for (String cmd : cmds) {
            // Each command must return the empty string for both a JSON argument and text that is
            // not JSON.
            assertEquals(cmd, "", activity.ExecCmd(cmd, "{\"userId\":\"1\",\"success\":\"true\"}"));
            assertEquals(cmd, "", activity.ExecCmd(cmd, "not json"));
        }
        // The game's Logout does nothing; only a missing "showlogin" is logged as an error.
        ShadowLog.clear();
        assertEquals("", activity.ExecCmd("Logout", "{\"showlogin\":\"true\"}"));
        assertEquals("", activity.ExecCmd("Logout", "{}"));
        waitFor(200);
        // Neither Logout may call back to the game.
        assertTrue(calls.isEmpty());
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.norsatia.yjzx")) {
            // Only error-level lines that mention showlogin are counted; only the "{}" call lacks
            // that key, which gives the expected count of 1.
            errors += item.type == Log.ERROR && item.msg.contains("showlogin") ? 1 : 0;
        }
        assertEquals(1, errors);
    }
}
