/*
 * Exercises the login screens: the login page, the force-login prompt, the register conflict
 * prompt, the security choice and set-password screens. Each test reaches its screen through
 * DialogManager or ExecCmd, types and clicks with AppTestBase helpers, and then checks the request
 * GameServer received and the game calls recorded in calls. login is overridden so that, after the
 * base login, it keeps the saved account name and password from PrefUtil. Any test that reuses
 * those credentials must call login first. submit fills both fields of a LoginPage and presses its
 * login button, the only way these tests drive that page.
 */
package com.sdk.core.dialog;

import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gamesdk.core.entity.Account;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.gameserver.GameServer;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.AccountCache;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login screens: login page, force-login prompt, register conflict prompt, security choice and
 * set password, run against the stand-in server.
 */
public class LoginScreensTest extends AppTestBase {

    /**
     * Saved account name of the user that login() created. It is null until login runs.
     */
    private String name;
    /**
     * Saved password from the same login, used wherever the real password has to be typed.
     */
    private String password;

    @Override
    protected JSONObject login() {
        // The base login runs first, because the credentials below are only saved once it has
        // finished.
        JSONObject data = super.login();
        // Both values fall back to an empty string if nothing is stored.
        name = (String) PrefUtil.get(activity, UserManager.KEY_ACCOUNT, "");
        password = (String) PrefUtil.get(activity, UserManager.KEY_PASSWORD, "");
        return data;
    }

    private void submit(LoginPage page, String account, String pwd) {
        // Fields are typed in order, account then password, before the single click that sends
        // them.
        type(page, "mfwgt_sdklogin_account_et", account);
        type(page, "mfwgt_sdklogin_password_et", pwd);
        click(page, "mfwgt_sdklogin_login_btn");
    }

    @Test
    public void securityChoiceLeadsToLoginPageThatSwitchesAccount() {
        login();
        // Type 2 is the platform-account warning; continuing from it leads to the login page.
        DialogManager.getInstance().showBindTypeDialog(activity, 2);
        SecurityChoiceDialog choice = awaitDialog(SecurityChoiceDialog.class);
        click(choice, "mfwgt_asecurityr_continue_btn");
        LoginPage page = awaitDialog(LoginPage.class);
        assertNotNull(page);
        // The warning closes as soon as the login page is shown.
        assertFalse(choice.isAdded());

        // Clearing calls means that count("Login") further down only sees what this switch causes.
        calls.clear();
        submit(page, name, password);
        // Logging in from this page counts as a switch: the game gets Logout and, by the count
        // check below, no Login.
        assertNotNull(awaitCall("Logout"));
        assertEquals(name, GameServer.lastRequest(SdkApiHelper.getLoginPath()).get("name"));
        awaitGone(page);
        assertEquals(0, count("Login"));
    }

    @Test
    public void securityChoiceContinuesWithGoogleSignIn() throws Exception {
        // uid of the first account, later compared with the uid of the Google account.
        String firstUid = login().getString("uid");
        // The switch page's Google row, not bound yet, warns first (type 3); the stand-in's account signs in.
        DialogManager.getInstance().showBindTypeDialog(activity, 3);
        SecurityChoiceDialog choice = awaitDialog(SecurityChoiceDialog.class);
        click(choice, "mfwgt_asecurityr_continue_btn");
        assertNotNull(awaitCall("Logout"));
        // The id token of the signed-in Google account is what reaches the token-sign endpoint.
        assertEquals(GoogleSignIn.getLastSignedInAccount(activity).getIdToken(),
                GameServer.lastRequest(SdkApiHelper.getTokenSignPath()).get("id_token"));
        assertFalse(choice.isAdded());
        String googleUid = UserManager.getInstance().getUserId();
        assertNotEquals(firstUid, googleUid);
        // A fresh login() returns the Google account's uid, so that account is now the saved one.
        assertEquals(googleUid, login().getString("uid"));
    }

    @Test
    public void rememberedAccountIsChosenAndDeleted() {
        login();
        // Two remembered accounts are stored, the logged-in one first, and that first one is
        // filled in when the page opens.
        AccountCache.saveAccounts(activity, new ArrayList<>(Arrays.asList(
                new Account(name, password), new Account("otherplayer", "otherpass"))));
        DialogManager.getInstance().showPlatformAccount(activity);
        LoginPage page = awaitDialog(LoginPage.class);
        assertEquals(name, text(page, "mfwgt_sdklogin_account_et"));

        click(page, "mfwgt_sdklogin_accountdown_iv");
        ListView list = awaitList();
        // Choosing row 1 fills both fields with that account and closes the popup.
        list.performItemClick(null, 1, 1);
        assertNull(shownList());
        assertEquals("otherplayer", text(page, "mfwgt_sdklogin_account_et"));
        assertEquals("otherpass", text(page, "mfwgt_sdklogin_password_et"));

        // The delete button of the first row forgets that account and fills in the next one.
        click(page, "mfwgt_sdklogin_accountdown_iv");
        // The row view comes from the adapter; its child at index 1 is the delete button.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(1).performClick();
        List<Account> left = AccountCache.getAccounts(activity);
        assertEquals(1, left.size());
        assertEquals("otherplayer", left.get(0).getAccount());
        // The list and the cache both shrink to one entry, and the remaining account is filled in.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("otherplayer", text(page, "mfwgt_sdklogin_account_et"));
        assertNull(shownList());
    }

    @Test
    public void loginPageRejectsBadInputAndForcesLoginAfterPrompt() {
        login();
        DialogManager.getInstance().showPlatformAccount(activity);
        LoginPage page = awaitDialog(LoginPage.class);

        // A three-letter account fails a local check with a toast and never reaches the server.
        submit(page, "abc", password);
        assertEquals(str("oxdirqzabkumywcfjpth"), ShadowToast.getTextOfLatestToast());
        assertNull(GameServer.lastRequest(SdkApiHelper.getLoginPath()));

        // The wrong password comes back from the server, and the page stays open.
        submit(page, name, "wrongpass");
        awaitToast("Wrong password");
        assertTrue(page.isAdded());

        // -100: the account is in use elsewhere; the prompt logs in anyway with force_login.
        GameServer.answerNext(SdkApiHelper.getLoginPath(),
                "{\"code\":-100,\"msg\":\"Used on another device. Log in here?\",\"data\":{}}");
        submit(page, name, password);
        LoginDialog prompt = awaitDialog(LoginDialog.class);
        assertNotNull(prompt);
        assertEquals("Used on another device. Log in here?",
                text(prompt, "vqvrg_continue_textview"));
        click(prompt, "vqvrg_continue_login_btn");
        assertNotNull(awaitCall("Logout"));
        Map<String, String> sent = GameServer.lastRequest(SdkApiHelper.getLoginPath());
        // The retry sends the same password again with force_login set to 1.
        assertEquals("1", sent.get("force_login"));
        assertEquals(password, sent.get("password"));
        // Both the prompt and the login page close after the forced login.
        awaitGone(prompt);
        awaitGone(page);
    }

    @Test
    public void registerConflictPromptRegistersAnotherAccount() {
        activity.ExecCmd("DoInit", "{}");
        // Without a saved account, Login registers a generated name, and this answer makes that
        // registration fail with -100.
        GameServer.answerNext(SdkApiHelper.getRegisterPath(),
                "{\"code\":-100,\"msg\":\"The name is taken. Register a new account?\",\"data\":{}}");
        activity.ExecCmd("Login", "{}");
        RegisterPromptDialog prompt = awaitDialog(RegisterPromptDialog.class);
        assertNotNull(prompt);
        // The game gets no Login call while the prompt is up.
        assertEquals(0, count("Login"));
        assertEquals("The name is taken. Register a new account?",
                text(prompt, "vqvrg_continue_register_textview"));
        // The name generated for the first attempt; the retry has to reuse it.
        String generated = GameServer.lastRequest(SdkApiHelper.getRegisterPath()).get("name");

        click(prompt, "vqvrg_continue_register_btn");
        String[] loginCall = awaitCall("Login");
        assertNotNull(loginCall);
        // The second value of the recorded Login call is "true" on this path.
        assertEquals("true", loginCall[1]);
        Map<String, String> sent = GameServer.lastRequest(SdkApiHelper.getRegisterPath());
        assertEquals(generated, sent.get("name"));
        // The retry keeps the same generated name and adds force_login 1 and channel_id 4.
        assertEquals("1", sent.get("force_login"));
        assertEquals("4", sent.get("channel_id"));
    }

    @Test
    public void setPasswordNeedsTheTermsBoxThenSavesThePassword() {
        // A fixed ANDROID_ID keeps the device the same across the two logins.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5");
        login();
        // Next start on this device: the device's account logs in without a password.
        PrefUtil.put(activity, UserManager.KEY_TOKEN, "");
        calls.clear();
        activity.ExecCmd("Login", "{}");
        assertNotNull(awaitCall("Login"));
        // The device login leaves the user without a password, and that is the case the
        // set-password screen handles.
        assertFalse(UserManager.getInstance().hasPassword());

        // The bind prompt opens the security choice, whose set-password button leads to
        // ResetPasswordDialog.
        DialogManager.getInstance().showBindPrompt(activity);
        SecurityChoiceDialog choice = awaitDialog(SecurityChoiceDialog.class);
        click(choice, "mfwgt_asecurityr_setapassword_btn");
        ResetPasswordDialog reset = awaitDialog(ResetPasswordDialog.class);
        assertNotNull(reset);
        // The account shown is the name saved by the first login.
        assertEquals(name, text(reset, "mfwgt_update_account_tv"));

        type(reset, "mfwgt_update_newpassword_et", "newpass1");
        type(reset, "mfwgt_update_renewpassword_et", "newpass1");
        click(reset, "mfwgt_update_confirm_iv");
        // With the terms box unchecked, confirm shows only a toast and sends no request.
        assertEquals(str("xlhnodkfejqtsvbcwyzmg"), ShadowToast.getTextOfLatestToast());
        assertNull(GameServer.lastRequest(SdkApiHelper.getChangePwdBeforeLoginPath()));

        ((AppCompatCheckBox) view(reset, "mfwgt_update_protocol_acb")).setChecked(true);
        click(reset, "mfwgt_update_confirm_iv");
        awaitToast(str("dwjrnqgvakpcisufxyzlmht"));
        // The new password goes out as new_password on the change-before-login path.
        assertEquals("newpass1", GameServer.lastRequest(SdkApiHelper.getChangePwdBeforeLoginPath()).get("new_password"));
        // On success the password is also stored locally, and hasPassword becomes true.
        assertEquals("newpass1", PrefUtil.get(activity, UserManager.KEY_PASSWORD, ""));
        assertTrue(UserManager.getInstance().hasPassword());
        awaitGone(reset);
    }
}
