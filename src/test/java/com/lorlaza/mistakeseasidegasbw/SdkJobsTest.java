package com.lorlaza.mistakeseasidegasbw;

import com.gameserver.GameServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderStore;
import com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.sdk.core.dialog.AccountPageDialog;
import com.sdk.core.dialog.BindAccountDialog2;
import com.sdk.core.dialog.DialogManager;
import com.sdk.core.dialog.ExitConfirmDialog;
import com.sdk.core.dialog.GuideRewardDialog;
import com.sdk.core.dialog.LoginPage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
    static final String PAY = "{\"productId\":\"gem_60\",\"attach\":\"x1\",\"roleid\":\"r7\",\"rolename\":\"Ann\","
            + "\"serverid\":\"s3\",\"servername\":\"North\"}";

    /** Logs in through ExecCmd and returns the Login callback's data. */
    JSONObject login() throws Exception {
        calls.clear();
        activity.ExecCmd("Login", "{}");
        String[] login = awaitCall("Login");
        assertNotNull("no Login callback", login);
        assertEquals("true", login[1]);
        return new JSONObject(login[2]);
    }

    /** Waits up to 5 s for a request to path whose key has value (any request when key is null). */
    Map<String, String> awaitRequest(String path, String key, String value) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Map<String, String> p = GameServer.lastRequest(path);
            if (p != null && (key == null || value.equals(p.get(key)))) {
                return p;
            }
            waitFor(50);
        }
        return null;
    }

    int count(String name) {
        int n = 0;
        for (String[] c : calls) {
            if (c[0].equals(name)) n++;
        }
        return n;
    }

    @Test
    public void newPlayerGetsLoginAndReturningPlayerLogsInWithStoredToken() throws Exception {
        JSONObject first = login();
        assertTrue(first.getBoolean("isnewuser"));
        String uid = first.getString("uid");
        String token = first.getString("accessToken");
        assertFalse(uid.isEmpty());
        assertFalse(token.isEmpty());
        assertNotNull(GameServer.lastRequest(SdkApiHelper.getRegisterPath()));
        assertEquals(token, PrefUtil.get(activity, UserManager.KEY_TOKEN, ""));

        JSONObject again = login();
        Map<String, String> refresh = GameServer.lastRequest(SdkApiHelper.getRefreshTokenPath());
        assertNotNull("second login did not use the stored token", refresh);
        assertEquals(token, refresh.get("token"));
        assertEquals(uid, refresh.get("user_id"));
        assertFalse(again.getBoolean("isnewuser"));
        assertEquals(uid, again.getString("uid"));
        assertNotEquals(token, again.getString("accessToken"));
    }

    @Test
    public void playerLoginWhileLoggedInIsAnAccountSwitch() throws Exception {
        login();
        waitFor(300);
        DialogManager.getInstance().showPlatformAccount(activity);
        LoginPage page = awaitDialog(LoginPage.class);
        assertNotNull(page);
        type(page, "mfwgt_sdklogin_account_et", (String) PrefUtil.get(activity, UserManager.KEY_ACCOUNT, ""));
        type(page, "mfwgt_sdklogin_password_et", (String) PrefUtil.get(activity, UserManager.KEY_PASSWORD, ""));
        calls.clear();
        click(page, "mfwgt_sdklogin_login_btn");
        assertNotNull("no Logout callback", awaitCall("Logout"));
        assertEquals(0, count("Login"));
    }

    @Test
    public void payMakesAnOrderThatUnpaidBillingDrops() throws Exception {
        String uid = login().getString("uid");
        activity.ExecCmd("Pay", PAY);
        Map<String, String> order = awaitRequest(StringUtil.concatStrings(new String[]{"purchase/or", "derCheckPay"}), null, null);
        assertNotNull("no order made", order);
        assertEquals(uid, order.get("user_id"));
        assertEquals("gem_60", order.get("product_id"));
        assertEquals("r7", order.get("role_id"));
        assertEquals("s3", order.get("cp_sid"));
        assertEquals("x1", order.get("extension"));
        assertNotNull(awaitRequest(SdkApiHelper.getCoinSwitchPath(), null, null));
        waitFor(500);
        assertNull("an unpaid purchase was verified", GameServer.lastRequest(SdkApiHelper.getPurchaseVerifyPath()));
        assertNull(OrderStore.getInstance().getOrder("gem_60"));
        assertEquals(0, count("error"));
    }

    @Test
    public void payBeforeLoginOrWithAMissingKeyMakesNoOrder() {
        activity.ExecCmd("Pay", PAY);
        waitFor(300);
        assertEquals(activity.getString(activity.getResources().getIdentifier("stringa_please_login", "string",
                activity.getPackageName())), ShadowToast.getTextOfLatestToast());

        activity.ExecCmd("Pay", "{\"productId\":\"gem_60\",\"attach\":\"x1\"}");
        String[] error = awaitCall("error");
        assertNotNull(error);
        assertEquals("false", error[1]);
        assertTrue(error[2], error[2].contains("roleid"));
        assertNull(GameServer.lastRequest("sdk/getDirectChg"));
    }

    @Test
    public void roleAndServerReportsReachTheServer() throws Exception {
        String token = login().getString("accessToken");
        activity.ExecCmd("kfmacbRoleLevelReport", "{\"serverid\":\"s3\",\"roleid\":\"r7\",\"rolename\":\"Ann\"}");
        waitFor(300);
        assertNull("a report without level was sent", GameServer.lastRequest(SdkApiHelper.getUserInfoPath()));

        activity.ExecCmd("kfmacbRoleLevelReport", "{\"serverid\":\"s3\",\"roleid\":\"r7\",\"rolename\":\"Ann\",\"level\":\"12\"}");
        Map<String, String> role = awaitRequest(SdkApiHelper.getUserInfoPath(), null, null);
        assertNotNull(role);
        assertEquals(token, role.get("token"));
        assertEquals("s3", role.get("sid"));
        assertEquals("r7", role.get("role_id"));
        assertEquals("Ann", role.get("role_name"));
        assertEquals("12", role.get("role_level"));

        activity.ExecCmd("kfmacbServerLoginReport", "{\"serverid\":\"s4\",\"roleid\":\"r8\",\"rolename\":\"Bo\",\"level\":\"3\"}");
        Map<String, String> server = awaitRequest(SdkApiHelper.getServerLoginPath(), null, null);
        assertNotNull(server);
        assertEquals(token, server.get("token"));
        assertEquals("s4", server.get("sid"));
        assertEquals("r8", server.get("role_id"));
        assertEquals("Bo", server.get("role_name"));
        assertEquals("3", server.get("role_level"));
        assertFalse(server.get("sign").isEmpty());
    }

    @Test
    public void firebaseAndAdjustEventsReachTheServer() throws Exception {
        login();
        waitFor(500);
        String path = SdkApiHelper.getSubmitErrorPath();
        activity.ExecCmd("kfmacbFirebaseSubmit", "{\"eventname\":\"fb_level_5\",\"eventvalue\":\"1\"}");
        assertNotNull(awaitRequest(path, "event", "fb_level_5"));
        activity.ExecCmd("kfmacbAdjustSubmit", "{\"eventname\":\"adj_level_5\",\"eventvalue\":\"1\"}");
        assertNotNull(awaitRequest(path, "event", "adj_level_5"));
        // eventvalue is required although only the name is sent
        activity.ExecCmd("kfmacbFirebaseSubmit", "{\"eventname\":\"fb_no_value\"}");
        waitFor(300);
        assertNotEquals("fb_no_value", GameServer.lastRequest(path).get("event"));
    }

    @Test
    public void bindCheckAnswersFalseThenTrueAfterBindingOnTheBindPage() throws Exception {
        login();
        activity.ExecCmd("kfmacbCheckBindAccount", "");
        String[] bind = awaitCall("BindAccount");
        assertNotNull(bind);
        assertEquals("false", bind[1]);

        activity.ExecCmd("kfmacbBindAccount", "");
        BindAccountDialog2 page = awaitDialog(BindAccountDialog2.class);
        assertNotNull("bind page not shown", page);
        GoogleSignIn.setSignedInAccount(new GoogleSignInAccount("g-token-1", "Ann", "ann@example.com", "Ann"));
        try {
            click(page, "mfwgt_userb_google_ll");
            assertNotNull(awaitRequest(SdkApiHelper.getThirdUserPath(), "id_token", "g-token-1"));
            waitFor(300);
        } finally {
            GoogleSignIn.setSignedInAccount(null);
        }
        calls.clear();
        activity.ExecCmd("kfmacbCheckBindAccount", "");
        bind = awaitCall("BindAccount");
        assertNotNull(bind);
        assertEquals("true", bind[1]);
    }

    @Test
    public void accountPageAndExitConfirmOpen() throws Exception {
        login();
        activity.ExecCmd("kfmacbAccountPage", "");
        assertNotNull(awaitDialog(AccountPageDialog.class));
        activity.ExecCmd("kfmacbExit", "");
        assertNotNull(awaitDialog(ExitConfirmDialog.class));
    }

    @Test
    public void commentAsksTheServerAndShowsNothingWhenItSaysNo() throws Exception {
        String token = login().getString("accessToken");
        Map<String, String> comment = awaitRequest(SdkApiHelper.getAndroidCommentPath(), null, null);
        assertNotNull("comment settings not fetched after login", comment);
        assertEquals(token, comment.get("token"));
        waitFor(300);
        activity.ExecCmd("kfmacbComment", "");
        waitFor(200);
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            assertFalse(f instanceof GuideRewardDialog);
        }
    }

    @Test
    public void initReportsActivation() {
        assertNotNull("init did not report the activation",
                awaitRequest(StringUtil.concatStrings(new String[]{"sdk", "/active"}), null, null));
        assertNotNull(GameServer.lastRequest(SdkApiHelper.getSsPath()));
    }

    @Test
    public void commandsWithoutAnAnswerReturnEmptyAndCallNothing() {
        String[] cmds = {"getLocalVersion", "GetLiveApiKey", "GetSandboxApiKey", "switchAccount", "deleteAccount",
                "facebookMsg", "onrateAppClick", "FirstUpdateResource", "FirstCompleteLevel", "CompleteOverTutorial",
                "CompleteTutorial"};
        for (String cmd : cmds) {
            assertEquals(cmd, "", activity.ExecCmd(cmd, "{\"userId\":\"1\",\"success\":\"true\"}"));
            assertEquals(cmd, "", activity.ExecCmd(cmd, "not json"));
        }
        waitFor(200);
        assertTrue(calls.isEmpty());
    }
}
