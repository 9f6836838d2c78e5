/*
 * Exercises small helpers directly: the e-mail check, how UserManager.saveLogin fills preferences
 * and the AccountCache list, resource lookup by type and name, and NetworkUtil's offline check
 * against Robolectric's connectivity shadow.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.content.Context;
import android.net.ConnectivityManager;

import com.gamesdk.core.entity.Account;
import com.lorlaza.wilhoutdbtkc.parcelwutil.AccountCache;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpersTest extends AppTestBase {

    /**
     * Builds a success envelope with code 1, user_id 7 and is_new 0, in the shape saveLogin
     * parses.
     */
    private static String loginEnvelope(String name, String token) throws Exception {
        JSONObject data = new JSONObject().put("token", token).put("user_id", "7").put("name", name).put("is_new", 0);
        return new JSONObject().put("code", 1).put("msg", "ok").put("data", data).toString();
    }

    @Test
    public void isEmailAcceptsAddressesOnly() {
        assertTrue(ResourceUtil.isEmail("player@example.com"));
        assertFalse(ResourceUtil.isEmail("player.example.com"));
        assertFalse(ResourceUtil.isEmail(""));
        // Both null and the empty string are rejected rather than throwing.
        assertFalse(ResourceUtil.isEmail(null));
    }

    @Test
    public void savedLoginIsReadBackAndAccountsListNewestFirst() throws Exception {
        // Nothing stored yet: the login starts without a token and with an empty list.
        assertEquals("", PrefUtil.get(activity, UserManager.KEY_TOKEN, ""));
        assertTrue(AccountCache.getAccounts(activity).isEmpty());

        UserManager users = UserManager.getInstance();
        // anna is saved twice: the list keeps one entry per name, with the newest entry first and
        // the newest password.
        users.saveLogin(activity, loginEnvelope("anna", "t1"), "pw-a", UserManager.LOGIN_PASSWORD_CHANGE, 1);
        users.saveLogin(activity, loginEnvelope("ben", "t2"), "pw-b", UserManager.LOGIN_PASSWORD_CHANGE, 1);
        users.saveLogin(activity, loginEnvelope("anna", "t3"), "pw-a2", UserManager.LOGIN_PASSWORD_CHANGE, 1);

        // The keys the next start logs in with, read as Crystallib reads them (application context).
        Context app = activity.getApplicationContext();
        // The preferences hold the values of the last save: token t3 and password pw-a2.
        assertEquals("t3", PrefUtil.get(app, UserManager.KEY_TOKEN, ""));
        assertEquals("7", PrefUtil.get(app, UserManager.KEY_USER_ID, ""));
        assertEquals("pw-a2", PrefUtil.get(app, UserManager.KEY_PASSWORD, ""));

        List<Account> accounts = AccountCache.getAccounts(activity);
        assertEquals(2, accounts.size());
        assertEquals("anna", accounts.get(0).getAccount());
        assertEquals("pw-a2", accounts.get(0).getPassword());
        assertEquals("ben", accounts.get(1).getAccount());
    }

    @Test
    public void resourceLookupFindsByTypeAndNameAndGivesZeroForMissing() {
        // The platform's own lookup gives the expected id, so ResourceUtil is checked against it.
        int layout = activity.getResources().getIdentifier("marshalparticularity", "layout", activity.getPackageName());
        assertTrue(layout != 0);
        assertEquals(layout, ResourceUtil.getIdentifier(activity, "layout", "marshalparticularity"));
        // A name that does not exist gives 0 rather than an exception.
        assertEquals(0, ResourceUtil.getIdentifier(activity, "string", "no_such_string_name"));
    }

    @Test
    public void networkUtilSeesNoActiveNetwork() {
        activity.ExecCmd("DoInit", "{}");
        waitFor(0);
        // The check is made after DoInit has run, while Robolectric still reports an active
        // network.
        assertFalse(NetworkUtil.isOffline());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network info is enough for isOffline to turn true.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(NetworkUtil.isOffline());
    }
}
