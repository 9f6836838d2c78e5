/*
 * Exercises the account page and the screens behind it, as well as the banner, comment copy and
 * exit prompt. Each test sends an ExecCmd command or a DialogNavigator call and then waits on
 * dialogs, toasts and GameServer requests. accountPage opens a new account page for every flow.
 * awaitOther is needed whenever a second dialog of the same class opens, so that the earlier one
 * is not taken for it. sendCode ties a click to the verification code GameServer records for a
 * target and returns that code for typing. The Google account read when the test object is built
 * is put back after each test, because the bind and switch tests change it.
 */
package com.sdk.core.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gameserver.GameServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderInfo;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.stuffyivity.Certaintysoundingity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account page and the screens behind it (switch and bind account, email and phone binding,
 * change password, agreements), banner, comment copy and the exit prompt, each opened the way the
 * program opens it and run against the stand-in server.
 */
public class ScreensATest extends AppTestBase {

    /**
     * Read when the test object is built, before any test changes the signed-in account.
     */
    private final GoogleSignInAccount shippedGoogleAccount = GoogleSignIn.getLastSignedInAccount(null);

    @After
    public void restoreGoogleAccount() {
        // Restoring it after each test means later tests start with the same Google account.
        GoogleSignIn.setSignedInAccount(shippedGoogleAccount);
    }

    // ---- account page ----

    @Test
    public void accountPageShowsTheUserOpensBindAndServiceAndTheVersion() {
        login();
        AccountPageDialog page = accountPage();
        // The title and the nickname are checked before any click.
        assertEquals(str("ltqigozfspubjmxyacdvnke"), text(page, "mfwgt_toptile_tip_tv"));
        assertEquals(UserManager.getInstance().getUser().getNickname(), text(page, "mfwgt_accountp_account_tv"));

        click(page, "mfwgt_accountp_bindaccount_rl");
        // The bind row opens BindAccountDialog2.
        assertNotNull(awaitDialog(BindAccountDialog2.class));

        click(page, "mfwgt_accountp_cs_ll");
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(Certaintysoundingity.class.getName(), service.getComponent().getClassName());
        // Only the scheme of the customer-service URL is checked.
        assertTrue(service.getStringExtra("url").startsWith("http://"));

        // Five quick taps on the hidden target reveal the version.
        assertEquals(View.GONE, view(page, "mfwgt_version_tv").getVisibility());
        // Five taps are what reveals the version, and it then shows the version info.
        for (int i = 0; i < 5; i++) {
            click(page, "mfwgt_show_version_iv");
        }
        assertEquals(View.VISIBLE, view(page, "mfwgt_version_tv").getVisibility());
        assertEquals(UserManager.getInstance().getVersionInfo(), text(page, "mfwgt_version_tv"));

        click(page, "mfwgt_toptile_close_iv");
        // waitFor(0) lets the close take effect; afterwards no BaseDialogFragment is still added.
        waitFor(0);
        assertEquals(0, openDialogs());
    }

    // ---- switch account and bind account ----

    @Test
    public void bindAccountBindsGoogleAndShowsItOnTheGoogleRow() {
        login();
        // kfmacbBindAccount opens BindAccountDialog2, which requests the bind state, as
        // awaitRequest confirms.
        activity.ExecCmd("kfmacbBindAccount", "{}");
        BindAccountDialog2 bind = awaitDialog(BindAccountDialog2.class);
        assertEquals(str("dyvlgsoerfzauqbicpnt"), text(bind, "mfwgt_toptile_tip_tv"));
        awaitRequest(SdkApiHelper.getBindStatePath());
        // The Google row shows baredimg while it is unbound and appearanceimg once bound.
        awaitUntil(() -> "baredimg".equals(rowIcon(bind, "mfwgt_userb_google_ll")));
        assertEquals("baredimg", rowIcon(bind, "mfwgt_userb_google_ll"));

        click(bind, "mfwgt_userb_google_ll");
        awaitToast("Bound successfully");
        // The third-user bind request carries the saved token.
        assertEquals(PrefUtil.get(activity, UserManager.KEY_TOKEN, ""), GameServer.lastRequest(SdkApiHelper.getThirdUserPath()).get("token"));

        click(bind, "mfwgt_toptile_back_iv");
        activity.ExecCmd("kfmacbBindAccount", "{}");
        // awaitOther skips the earlier dialog, which shown could still return.
        BindAccountDialog2 again = awaitOther(BindAccountDialog2.class, bind);
        awaitUntil(() -> "appearanceimg".equals(rowIcon(again, "mfwgt_userb_google_ll")));
        assertEquals("appearanceimg", rowIcon(again, "mfwgt_userb_google_ll"));
        // Once bound, the Google row's icon is visible and the unbound Facebook row's icon is
        // hidden.
        assertEquals(View.VISIBLE, rowIconView(again, "mfwgt_userb_google_ll").getVisibility());
        assertEquals(View.GONE, rowIconView(again, "mfwgt_userb_facebook_ll").getVisibility());

        // Google, VK and Twitter bound: each of their rows shows its icon, Facebook's does not.
        click(again, "mfwgt_toptile_back_iv");
        // The queued answer gives one flag per platform, 1 for bound and 0 for not.
        GameServer.answerNext(SdkApiHelper.getBindStatePath(),
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"google\":1,\"facebook\":0,\"vk\":1,\"twitter\":1}}");
        activity.ExecCmd("kfmacbBindAccount", "{}");
        BindAccountDialog2 three = awaitOther(BindAccountDialog2.class, again);
        // The VK row changing icon shows that the queued bind state has been applied.
        awaitUntil(() -> "appearanceimg".equals(rowIcon(three, "mfwgt_userb_vk_ll")));
        assertEquals(View.VISIBLE, rowIconView(three, "mfwgt_userb_google_ll").getVisibility());
        assertEquals(View.GONE, rowIconView(three, "mfwgt_userb_facebook_ll").getVisibility());
        assertEquals(View.VISIBLE, rowIconView(three, "mfwgt_userb_vk_ll").getVisibility());
        assertEquals(View.VISIBLE, rowIconView(three, "mfwgt_userb_twitter_ll").getVisibility());
    }

    @Test
    public void switchBindAndSetPasswordPagesOpenBeforeLogin() {
        // No login happens here, and every page below still opens.
        click(accountPage(), "mfwgt_accountp_swtictaccount_ll");
        assertNotNull(awaitDialog(BindAccountDialog.class));
        // The switch page also requests the bind state on open.
        awaitRequest(SdkApiHelper.getBindStatePath());
        activity.ExecCmd("kfmacbBindAccount", "{}");
        assertNotNull(awaitDialog(BindAccountDialog2.class));
        click(accountPage(), "mfwgt_accountp_cp_ll");
        // The security choice's set-password button leads to ResetPasswordDialog when no login has
        // taken place.
        click(awaitDialog(SecurityChoiceDialog.class), "mfwgt_asecurityr_setapassword_btn");
        assertNotNull(awaitDialog(ResetPasswordDialog.class));
    }

    @Test
    public void switchAccountWarnsAnUnboundPlayerAndSwitchesABoundOne() {
        login();
        AccountPageDialog page = accountPage();
        click(page, "mfwgt_accountp_swtictaccount_ll");
        BindAccountDialog switcher = awaitDialog(BindAccountDialog.class);
        assertEquals(str("fordwuyxcisgepqnztkhmbv"), text(switcher, "mfwgt_toptile_tip_tv"));
        assertEquals(PrefUtil.get(activity, UserManager.KEY_TOKEN, ""),
                awaitRequest(SdkApiHelper.getBindStatePath()).get("token"));
        waitFor(300);
        // Nothing bound yet: each row first warns (type 2 platform account, 3 Google).
        click(switcher, "mfwgt_accountb_platformaccount_ll");
        // The platform-account row opens the warning with type argument 2.
        assertEquals(2, awaitDialog(SecurityChoiceDialog.class).getArguments().getInt("type"));
        // closeAll clears every dialog, and waitFor(0) lets that finish before the next command.
        DialogNavigator.getInstance().closeAll(activity);
        waitFor(0);

        // Bind the stand-in's Google account, then switch to another one from the switch page.
        activity.ExecCmd("kfmacbBindAccount", "{}");
        // Binding Google from BindAccountDialog2 signs in with the account restored after each
        // test.
        click(awaitDialog(BindAccountDialog2.class), "mfwgt_userb_google_ll");
        awaitToast("Bound successfully");
        DialogNavigator.getInstance().closeAll(activity);
        waitFor(0);
        // The user before the switch, compared with the one after it.
        String oldUser = UserManager.getInstance().getUserId();
        click(accountPage(), "mfwgt_accountp_swtictaccount_ll");
        BindAccountDialog bound = awaitDialog(BindAccountDialog.class);
        // googleBound is set once the bind state says Google is bound; the test waits for that
        // before clicking the row.
        awaitUntil(() -> bound.googleBound);
        // A different Google account, so the switch lands on another user.
        GoogleSignIn.setSignedInAccount(new GoogleSignInAccount("g-token-2", "Hal", "hal@example.com", "Hal"));
        click(bound, "mfwgt_accountb_google_ll");
        assertNotNull(awaitCall("Logout"));
        // The switch reports Logout, and the user id changes.
        assertFalse(oldUser.equals(UserManager.getInstance().getUserId()));
    }

    // ---- email ----

    @Test
    public void emailBindAndChangeThroughTheAccountPage() {
        login();
        // With an email bound, the account-page row opens EmailBindDialog2 instead of
        // EmailBindDialog.
        bindEmail("old@example.com");

        // The bound email now opens the change flow: verify the old address, then bind the new one.
        click(accountPage(), "mfwgt_accountp_bindemail_rl");
        EmailBindDialog2 bound = awaitDialog(EmailBindDialog2.class);
        assertEquals("old@example.com", text(bound, "vqvrg_emailbind_email_et"));
        // The button on the bound-email screen starts the change with BindEmailDialog, prefilled
        // with the bound address.
        click(bound, "vqvrg_emailbind_btn");
        BindEmailDialog verify = awaitDialog(BindEmailDialog.class);
        assertEquals("old@example.com", text(verify, "vqvrg_emailbind_email_et"));
        // Codes are read from GameServer, so the test types exactly the code that was sent.
        String oldCode = sendCode(verify, "vqvrg_emailbind_emailcode_send_btn", "old@example.com");
        type(verify, "vqvrg_emailbind_eamilcode_et", oldCode);
        click(verify, "vqvrg_emailbind_next_btn");
        EmailBindDialog change = awaitDialog(EmailBindDialog.class);
        type(change, "vqvrg_emailbind_email_et", "new@example.com");
        // The new address gets its own code, sent to it from the change dialog.
        type(change, "vqvrg_emailbind_emailcode_et", sendCode(change, "vqvrg_emailbind_emailcode_send_btn", "new@example.com"));
        click(change, "vqvrg_emailbind_btn");
        // The reset request sends the old address's code as old_code.
        assertEquals(oldCode, awaitRequest(EmailBindDialog.RESET_EMAIL_PATH).get("old_code"));
        awaitGone(change);
        assertEquals(str("higxrznflpwsvmukcbot"), ShadowToast.getTextOfLatestToast());
        // A finished change closes every dialog.
        assertEquals(0, openDialogs());

        click(accountPage(), "mfwgt_accountp_bindemail_rl");
        // Reopening shows the new address, in a new EmailBindDialog2.
        assertEquals("new@example.com", text(awaitOther(EmailBindDialog2.class, bound), "vqvrg_emailbind_email_et"));
    }

    @Test
    public void emailScreensRejectBadInputAndCloseOnAlreadyBound() {
        login();
        click(accountPage(), "mfwgt_accountp_bindemail_rl");
        EmailBindDialog bind = awaitDialog(EmailBindDialog.class);
        type(bind, "vqvrg_emailbind_email_et", "not-an-email");
        // A malformed address is rejected locally, with no send-code request.
        click(bind, "vqvrg_emailbind_emailcode_send_btn");
        assertEquals(str("ykxtliocvzehgfparuwn"), ShadowToast.getTextOfLatestToast());
        assertNull(GameServer.lastRequest(SdkApiHelper.getSendEmailVcodePath()));
        type(bind, "vqvrg_emailbind_email_et", "me@example.com");
        String code = sendCode(bind, "vqvrg_emailbind_emailcode_send_btn", "me@example.com");
        // A wrong code is rejected by the server, and the bind dialog stays open.
        type(bind, "vqvrg_emailbind_emailcode_et", "000000");
        click(bind, "vqvrg_emailbind_btn");
        awaitToast("Wrong verification code");
        assertTrue(bind.isAdded());
        type(bind, "vqvrg_emailbind_emailcode_et", code);
        click(bind, "vqvrg_emailbind_btn");
        // With the right code the bind succeeds.
        awaitToast(str("higxrznflpwsvmukcbot"));

        // A wrong code for the bound address does not lead on to the new-address step.
        click(accountPage(), "mfwgt_accountp_bindemail_rl");
        click(awaitDialog(EmailBindDialog2.class), "vqvrg_emailbind_btn");
        BindEmailDialog verify = awaitDialog(BindEmailDialog.class);
        // Next with no code typed shows a toast before anything is sent.
        click(verify, "vqvrg_emailbind_next_btn");
        assertEquals(str("xefycaglkvzjmwbphnsquo"), ShadowToast.getTextOfLatestToast());
        String oldCode = sendCode(verify, "vqvrg_emailbind_emailcode_send_btn", "me@example.com");
        type(verify, "vqvrg_emailbind_eamilcode_et", "000000");
        click(verify, "vqvrg_emailbind_next_btn");
        awaitToast("Wrong verification code");
        // A wrong old code does not open the new-address step.
        assertNull(shown(EmailBindDialog.class));

        // Changing to the address already bound: the server answers 40025 and every dialog closes.
        type(verify, "vqvrg_emailbind_eamilcode_et", oldCode);
        // The correct old code opens the step for the new address.
        click(verify, "vqvrg_emailbind_next_btn");
        EmailBindDialog change = awaitDialog(EmailBindDialog.class);
        type(change, "vqvrg_emailbind_email_et", "me@example.com");
        type(change, "vqvrg_emailbind_emailcode_et", sendCode(change, "vqvrg_emailbind_emailcode_send_btn", "me@example.com"));
        click(change, "vqvrg_emailbind_btn");
        awaitToast("This email is already bound");
        // waitFor(0) lets the dialogs close before they are counted.
        waitFor(0);
        assertEquals(0, openDialogs());
    }

    // ---- phone ----

    @Test
    public void phoneBindWithAreaCodeThenChangeIt() {
        login();
        // The bind-phone row opens BindMobileDialog while no phone is bound.
        click(accountPage(), "mfwgt_accountp_bindphone_rl");
        BindMobileDialog bind = awaitDialog(BindMobileDialog.class);
        assertEquals(str("rhywdekbgiosnazuvcqm"), text(bind, "mfwgt_toptile_tip_tv"));
        // Picking area-code position 1 and phone 5550100 gives +445550100, the number the bound
        // screen shows below.
        bindPhone(bind, 1, "5550100", null);
        awaitToast(str("higxrznflpwsvmukcbot"));
        // After the bind succeeds, the dialog closes.
        awaitGone(bind);

        // The bound phone opens the change flow: verify the old number, then bind the new one.
        click(accountPage(), "mfwgt_accountp_bindphone_rl");
        PhoneBindDialog bound = awaitDialog(PhoneBindDialog.class);
        assertEquals("+445550100", text(bound, "vqvrg_phonebind_phone_et"));
        click(bound, "vqvrg_phonebind_btn");
        PhoneResetDialog verify = awaitDialog(PhoneResetDialog.class);
        // Next with no code shows a toast first.
        click(verify, "vqvrg_phonebind_next_btn");
        assertEquals(str("xefycaglkvzjmwbphnsquo"), ShadowToast.getTextOfLatestToast());
        String oldCode = sendCode(verify, "vqvrg_phonebind_phonecode_send_btn", "+445550100");
        // Once a code is sent, the send button's text turns to the xxcolorc_999999 color while it
        // cannot be clicked.
        assertEquals(activity.getColor(activity.getResources().getIdentifier("xxcolorc_999999", "color", activity.getPackageName())),
                ((TextView) view(verify, "vqvrg_phonebind_phonecode_send_btn")).getCurrentTextColor());
        type(verify, "vqvrg_phonebind_phonecode_et", oldCode);
        click(verify, "vqvrg_phonebind_next_btn");
        // The new-number step is a new BindMobileDialog, so awaitOther skips the first one.
        BindMobileDialog change = awaitOther(BindMobileDialog.class, bind);
        // The old code reaches the change dialog as its old_code argument.
        assertEquals(oldCode, change.getArguments().getString("old_code"));
        // Position 0 gives +1, so the reset request sends zone +1 and the number reads +15550199
        // afterwards.
        bindPhone(change, 0, "5550199", null);
        assertEquals("+1", awaitRequest(BindMobileDialog.resetMobileUrl).get("zone"));
        awaitGone(change);
        assertEquals(str("higxrznflpwsvmukcbot"), ShadowToast.getTextOfLatestToast());
        DialogNavigator.getInstance().closeAll(activity);
        waitFor(0);
        // Reopening the bound screen shows the changed number.
        click(accountPage(), "mfwgt_accountp_bindphone_rl");
        assertEquals("+15550199", text(awaitOther(PhoneBindDialog.class, bound), "vqvrg_phonebind_phone_et"));
    }

    @Test
    public void phoneBindNeedsAreaCodeAndTheRightCode() {
        login();
        click(accountPage(), "mfwgt_accountp_bindphone_rl");
        BindMobileDialog bind = awaitDialog(BindMobileDialog.class);
        type(bind, "vqvrg_phonebind_phone_et", "5550100");
        // Sending a code before an area code is picked shows only a toast, with no sendMsg
        // request.
        click(bind, "vqvrg_phonebind_phonecode_send_btn");
        assertEquals(str("nymgfqurzeavpjtwoksclixdh"), ShadowToast.getTextOfLatestToast());
        assertNull(GameServer.lastRequest("sdk/sendMsg"));
        // Binding with no code typed is also rejected locally.
        click(bind, "vqvrg_phonebind_btn");
        assertEquals(str("pksvdgufoyjrahielzctbmwqn"), ShadowToast.getTextOfLatestToast());
        // Area-code position 2 with a wrong code: the server rejects it and the dialog stays open.
        bindPhone(bind, 2, "5550100", "000000");
        awaitToast("Wrong verification code");
        assertTrue(bind.isAdded());
    }

    // ---- password ----

    @Test
    public void changePasswordFromTheSecurityPromptKeepsTheNewPassword() {
        login();
        // The password saved by login is the old password to type.
        String old = (String) PrefUtil.get(activity, UserManager.KEY_PASSWORD, "");
        click(accountPage(), "mfwgt_accountp_cp_ll");
        click(awaitDialog(SecurityChoiceDialog.class), "mfwgt_asecurityr_setapassword_btn");
        ChangePasswordDialog change = awaitDialog(ChangePasswordDialog.class);
        // Set password leads to ChangePasswordDialog here, because the logged-in user already has
        // a password.
        assertEquals(str("sojedcmtvlhbywgzirpxqna"), text(change, "mfwgt_toptile_tip_tv"));
        changePassword(change, old, "fresh123", "fresh123");
        awaitToast(str("dwjrnqgvakpcisufxyzlmht"));
        awaitGone(change);
        // The change goes out on the change-before-login path with old_password.
        assertEquals(old, GameServer.lastRequest(SdkApiHelper.getChangePwdBeforeLoginPath()).get("old_password"));
        // The new password replaces the saved one.
        assertEquals("fresh123", PrefUtil.get(activity, UserManager.KEY_PASSWORD, ""));
    }

    @Test
    public void changePasswordRejectsEmptyFieldsMismatchAndWrongOldPassword() {
        login();
        String old = (String) PrefUtil.get(activity, UserManager.KEY_PASSWORD, "");
        // DialogNavigator opens the change screen directly, without the account page.
        DialogNavigator.getInstance().openChangePassword(activity);
        ChangePasswordDialog change = awaitDialog(ChangePasswordDialog.class);
        // An empty confirm field shows a local toast, and no request is sent.
        changePassword(change, old, "fresh123", "");
        assertEquals(str("qekoulymbjdhinfvsptgz"), ShadowToast.getTextOfLatestToast());
        assertNull(GameServer.lastRequest(SdkApiHelper.getChangePwdBeforeLoginPath()));
        // Mismatched new passwords get a toast after the check.
        changePassword(change, old, "fresh123", "fresh124");
        awaitToast("The passwords do not match");
        // A wrong old password: the server rejects it, the dialog stays, and the saved password is
        // unchanged.
        changePassword(change, old + "x", "fresh123", "fresh123");
        awaitToast("Wrong password");
        assertTrue(change.isAdded());
        assertEquals(old, PrefUtil.get(activity, UserManager.KEY_PASSWORD, ""));
    }

    // ---- agreements, banner, comment copy, exit ----

    @Test
    public void relatedPoliciesOpenTheTermsAndPrivacyPages() {
        login();
        click(accountPage(), "mfwgt_accountp_rp_ll");
        RelatedPolicyDialog policies = awaitDialog(RelatedPolicyDialog.class);
        click(policies, "mfwgt_relatedp_toservice_rl");
        // The terms row opens AgreementWebDialog, whose page comes from the server.
        AgreementWebDialog terms = awaitDialog(AgreementWebDialog.class);
        assertEquals(str("pydvhkbrewoltqxsajzfugci"), text(terms, "mfwgt_toptile_tip_tv"));
        ShadowWebView web = shadowOf((android.webkit.WebView) view(terms, "mfwgt_bigtext_content_wv"));
        awaitLoaded(web, "Terms of Service");
        // Back returns to the policies dialog, so its privacy row can be clicked next.
        click(terms, "mfwgt_toptile_back_iv");
        click(policies, "mfwgt_relatedp_pp_rl");
        // The privacy page is a new AgreementWebDialog, so awaitOther skips the terms one.
        AgreementWebDialog privacy = awaitOther(AgreementWebDialog.class, terms);
        assertEquals(str("ghivrzmptfsnxaulcowkdq"), text(privacy, "mfwgt_toptile_tip_tv"));
        awaitLoaded(shadowOf((android.webkit.WebView) view(privacy, "mfwgt_bigtext_content_wv")), "Privacy Policy");
        // Close here shuts every dialog, not only this page.
        click(privacy, "mfwgt_toptile_close_iv");
        waitFor(0);
        assertEquals(0, openDialogs());
    }

    @Test
    public void coinGuideBannerOpensItsLinkAndCloses() {
        login();
        // Only the order id is set before getCoinGuidePop is called directly.
        OrderInfo order = new OrderInfo();
        order.setOrderId("O1");
        SdkApiHelper.getCoinGuidePop(order);
        BannerDialog banner = awaitDialog(BannerDialog.class);
        // The confirm image opens the guide link as a view intent and closes the banner.
        click(banner, "mfwgt_outside_make_sure_image");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link is the guide link from the config loaded at login.
        assertEquals(UserManager.getInstance().getConfig().getGuide().getLinkUrl(), link.getDataString());
        awaitGone(banner);
    }

    @Test
    public void commentCopyLeavesForTheLinkAndComesBackToCopy() {
        login();
        // GuideRewardDialog's copy step opens it with code 0.
        DialogNavigator.getInstance().showCommentCopy(activity, 0);
        CommentCopyDialog copy = awaitDialog(CommentCopyDialog.class);
        // With code 0 the copy text is shown, and the button leaves for the link.
        assertEquals(View.VISIBLE, view(copy, "mfwgt_copy_text").getVisibility());
        assertEquals("Great game, five stars!", text(copy, "mfwgt_copy_text"));
        click(copy, "mfwgt_comment_bottom_imageview");
        awaitGone(copy);
        // Back from the link, the activity restarts and the copy step comes back in mode 1.
        new Instrumentation().callActivityOnRestart(activity);
        // The copy step comes back as a new dialog, with the text hidden in mode 1.
        CommentCopyDialog back = awaitOther(CommentCopyDialog.class, copy);
        assertEquals(View.GONE, view(back, "mfwgt_copy_text").getVisibility());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is overwritten first, so the check below proves the button copies again.
        clipboard.setText("something else");
        click(back, "mfwgt_comment_bottom_imageview");
        assertEquals(str("qohvwugcnrfseaxypjlkdibzt"), ShadowToast.getTextOfLatestToast());
        // Mode 1 copies a different text from the one mode 0 shows.
        assertEquals("I play this game every day.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        awaitGone(back);
    }

    @Test
    public void exitPromptFromTheGameCancelsWithoutQuitting() {
        login();
        // kfmacbExit opens the exit prompt.
        activity.ExecCmd("kfmacbExit", "{}");
        ExitConfirmDialog exit = awaitDialog(ExitConfirmDialog.class);
        click(exit, "mfwgt_exit_cancel_btn");
        awaitGone(exit);
        // Cancel closes the prompt and leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    // ---- helpers ----

    private AccountPageDialog accountPage() {
        // Every flow reopens the page through this command.
        activity.ExecCmd("kfmacbAccountPage", "{}");
        return awaitDialog(AccountPageDialog.class);
    }

    /** Binds an email from the account page row with the code the server sent. */
    private void bindEmail(String email) {
        // The bind row opens EmailBindDialog while no email is bound.
        click(accountPage(), "mfwgt_accountp_bindemail_rl");
        EmailBindDialog bind = awaitDialog(EmailBindDialog.class);
        assertEquals(str("yruahgexqfpwbzcvtskinolm"), text(bind, "mfwgt_toptile_tip_tv"));
        type(bind, "vqvrg_emailbind_email_et", email);
        // The code typed is the one GameServer recorded for this address.
        type(bind, "vqvrg_emailbind_emailcode_et", sendCode(bind, "vqvrg_emailbind_emailcode_send_btn", email));
        click(bind, "vqvrg_emailbind_btn");
        awaitToast(str("higxrznflpwsvmukcbot"));
        waitFor(0);
        // A finished bind closes every dialog, the account page included.
        assertEquals(0, openDialogs());
    }

    /** Picks the area code at position from the popup, asks for a code and binds (code null: the sent one). */
    private void bindPhone(BindMobileDialog dialog, int position, String phone, String code) {
        click(dialog, "vqvrg_emailbind_emailcode_select");
        // The popup always offers five area codes.
        ListView list = awaitList();
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, position, position);
        waitFor(0);
        // The area code is read back after the pick, so the send target is area code plus phone,
        // for example +44 with 5550100.
        String area = text(dialog, "vqvrg_area_code_text");
        type(dialog, "vqvrg_phonebind_phone_et", phone);
        String sent = sendCode(dialog, "vqvrg_phonebind_phonecode_send_btn", area + phone);
        // A null code means the code that was just sent is typed.
        type(dialog, "vqvrg_phonebind_phonecode_et", code != null ? code : sent);
        click(dialog, "vqvrg_phonebind_btn");
    }

    private void changePassword(ChangePasswordDialog dialog, String old, String password, String again) {
        type(dialog, "mfwgt_changepsw_oldpassword_et", old);
        type(dialog, "mfwgt_changepsw_newpassword_et", password);
        type(dialog, "mfwgt_changepsw_renewpassword_et", again);
        click(dialog, "mfwgt_changepsw_confirm_iv");
    }

    /** The drawable name of the status icon inside a bind row. */
    private String rowIcon(DialogFragment dialog, String rowId) {
        // The drawable is traced back to its resource entry name, so icons are compared by name.
        int res = shadowOf(rowIconView(dialog, rowId).getDrawable()).getCreatedFromResId();
        return activity.getResources().getResourceEntryName(res);
    }

    private ImageView rowIconView(DialogFragment dialog, String rowId) {
        ViewGroup row = view(dialog, rowId);
        // Searches from the last child and takes the first ImageView that has an id; a row without
        // one throws AssertionError.
        for (int i = row.getChildCount() - 1; i >= 0; i--) {
            if (row.getChildAt(i) instanceof ImageView && row.getChildAt(i).getId() != View.NO_ID) {
                return (ImageView) row.getChildAt(i);
            }
        }
        throw new AssertionError("no status icon in " + rowId);
    }

    private <T extends DialogFragment> T awaitOther(Class<T> type, DialogFragment old) {
        // Waits for a dialog of the type that is not the old one, and fails with the type's name
        // if none appears.
        assertTrue("no new " + type.getSimpleName(), awaitUntil(() -> shown(type) != null && shown(type) != old));
        return shown(type);
    }

    private int openDialogs() {
        int n = 0;
        // Counts only BaseDialogFragment instances that are still added, so closed dialogs that
        // are still held do not count.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof BaseDialogFragment && f.isAdded()) {
                n++;
            }
        }
        return n;
    }

    /** Clicks a send-code button and returns the new code the server sent to target. */
    private String sendCode(DialogFragment dialog, String buttonId, String target) {
        // The code before the click, null if none was sent yet; a resent code must differ from it.
        String before = GameServer.codeFor(target);
        click(dialog, buttonId);
        // A sent code starts the countdown, which makes the button unclickable.
        assertTrue("no code sent to " + target, awaitUntil(() -> GameServer.codeFor(target) != null
                && !GameServer.codeFor(target).equals(before) && !view(dialog, buttonId).isClickable()));
        // The code is read once more after the wait, and that is the value the caller types.
        return GameServer.codeFor(target);
    }

    /** Waits for the page, whose body must hold the server's text. */
    private void awaitLoaded(ShadowWebView web, String text) {
        // Waits for content given through loadData, not for a loaded URL.
        awaitUntil(() -> web.getLastLoadData() != null);
        String page = web.getLastLoadData().data;
        // Only the part from <body> on is searched, so text in the head does not count. If there
        // is no <body>, indexOf gives -1 and substring throws.
        assertTrue(page, page.substring(page.indexOf("<body>")).contains(text));
    }
}
