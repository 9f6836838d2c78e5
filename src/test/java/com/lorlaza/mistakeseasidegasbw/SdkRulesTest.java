/*
 * Checks the recovery paths of login and pay: a stored token the server does not know, a stored
 * password that is wrong, a purchase billing has paid, and a paid order whose verification failed
 * until the process restarted. BillingClient.payNextPurchase decides whether the next pay flow is
 * paid, and the After hook drains whatever purchases remain so tests do not leak into one another.
 * An order counts as settled only when OrderStore no longer holds it under its product id and
 * billing lists no unconsumed purchase.
 */
package com.lorlaza.mistakeseasidegasbw;

import android.os.Looper;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gameserver.GameServer;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.factslling.PayHelper;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderInfo;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderStore;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.norsatia.yjzx.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the login and pay jobs rest on: stale stored credentials, paid purchases and the pending
 * order kept across a restart.
 */
public class SdkRulesTest extends AppTestBase {
    /**
     * The purchase data billing returns; verification must forward this exact string.
     */
    static final String PURCHASE = "{\"productId\":\"gem_60\",\"purchaseToken\":\"pt-1\"}";

    @After
    public void consumeLeftPurchases() {
        // Clears any queued purchase, then consumes every purchase still listed, so the next
        // test's billing starts empty.
        BillingClient.payNextPurchase(null);
        BillingClient billing = new BillingClient(activity, null);
        for (Purchase p : billing.queryPurchases()) {
            billing.consume(p.getPurchaseToken());
        }
    }

    @Test
    public void unknownTokenUsesStoredPasswordAndWrongPasswordTheDeviceAccount() throws Exception {
        // A fixed device id lets the fallback device account be registered again under the same
        // name.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        String uid = login().getString("uid");
        String name = (String) PrefUtil.get(activity, UserManager.KEY_ACCOUNT, "");
        // A token the server does not know forces the second login to fall back to the stored
        // account name and password on the login path.
        PrefUtil.put(activity, UserManager.KEY_TOKEN, "unknown-token");
        JSONObject again = login();
        assertEquals(uid, again.getString("uid"));
        assertFalse(again.getBoolean("isnewuser"));
        assertEquals(name, GameServer.lastRequest(SdkApiHelper.getLoginPath()).get("name"));

        PrefUtil.put(activity, UserManager.KEY_TOKEN, "unknown-token");
        // With a wrong password as well, the login request fails and the SDK registers the device
        // account again; the uid is still the same, and the register form carries the stored name.
        PrefUtil.put(activity, UserManager.KEY_PASSWORD, "wrong");
        again = login();
        assertEquals(uid, again.getString("uid"));
        assertEquals("wrong", GameServer.lastRequest(SdkApiHelper.getLoginPath()).get("password"));
        assertEquals(name, GameServer.lastRequest(SdkApiHelper.getRegisterPath()).get("name"));
    }

    @Test
    public void paidPurchaseIsVerifiedAndConsumed() throws Exception {
        String uid = login().getString("uid");
        // The next pay flow is paid with this purchase and signature.
        BillingClient.payNextPurchase(new Purchase(PURCHASE, "sig-1"));
        activity.ExecCmd("Pay", SdkJobsTest.PAY);
        Map<String, String> verify = awaitRequest(SdkApiHelper.getPurchaseVerifyPath());
        assertEquals(PURCHASE, verify.get("inapp_purchase_data"));
        assertEquals("sig-1", verify.get("inapp_data_signature"));
        // consumer_data is a JSON string, and its user_id must be the logged-in uid.
        assertEquals(uid, new JSONObject(verify.get("consumer_data")).getString("user_id"));
        assertVerifiedAndConsumed();
    }

    @Test
    public void paidOrderTheServerNeverSawIsVerifiedAfterRestart() throws Exception {
        login();
        BillingClient.payNextPurchase(new Purchase(PURCHASE, "sig-1"));
        activity.ExecCmd("Pay", SdkJobsTest.PAY);
        // The server goes away once billing has paid, before the purchase is verified.
        BillingClient billing = new BillingClient(activity, null);
        // Runs queued main-looper tasks, or sleeps while the looper is idle, for up to 5 seconds
        // until billing lists the paid purchase, so the server is stopped after payment but before
        // verification.
        long end = System.currentTimeMillis() + 5000;
        while (billing.queryPurchases().isEmpty() && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        GameServer.stop();
        // Until the fifth and last try of the verification has failed (each failure is logged).
        awaitUntil(() -> ShadowLog.getLogs().stream().filter(l -> l.msg.contains("PayVerify  code=")).count() >= 5);
        OrderInfo pending = OrderStore.getInstance().getOrder("gem_60");
        // Failed verification must keep the order together with its purchase data, because that is
        // all the restart can verify from.
        assertNotNull("the paid order was not kept", pending);
        assertEquals(PURCHASE, pending.getPurchaseData());
        // Every verification attempt failed, so none reached the server.
        assertNull(GameServer.lastRequest(SdkApiHelper.getPurchaseVerifyPath()));

        GameServer.resume(18765);
        restart();
        // Only an order kept through the restart can be verified now (the restart's init may already have).
        awaitRequest(SdkApiHelper.getPurchaseVerifyPath(), "inapp_purchase_data", PURCHASE);
        assertVerifiedAndConsumed();
    }

    /**
     * Settled means both that the order was removed and that billing has no purchase left
     * unconsumed.
     */
    private void assertVerifiedAndConsumed() {
        awaitUntil(() -> OrderStore.getInstance().getOrder("gem_60") == null);
        assertNull(OrderStore.getInstance().getOrder("gem_60"));
        assertTrue(PayHelper.getInstance().getBillingClient().queryPurchases().isEmpty());
    }

    /** A new process: the SDK's objects are made again and the activity is created anew. */
    private void restart() throws Exception {
        // Singletons are cleared first, so the new activity cannot reuse in-memory order state.
        resetSingletons();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
