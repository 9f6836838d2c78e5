// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (not served
// here), cut down to what the SDK uses. It answers every purchase flow as not paid
// (USER_CANCELED); only a purchase a test queues with payNextPurchase goes through.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Launches purchase flows, lists owned purchases and consumes them.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private static final List<Purchase> owned = new ArrayList<>();
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener listener;

    /**
     * The context is ignored here; the real library builds clients with BillingClient.newBuilder
     * and needs startConnection before any call.
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Stand-in only: the next purchase flow for the purchase's product pays with this purchase.
     */
    public static void payNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /**
     * The answer comes to the listener on the main thread.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        // Unless a purchase for this product was queued, no Play purchase screen appears and the
        // answer is always USER_CANCELED.
        final Purchase paid = nextPurchase != null && nextPurchase.getSkus().contains(productId) ? nextPurchase : null;
        if (paid != null) {
            nextPurchase = null;
            owned.add(paid);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid != null) {
                    listener.onPurchasesUpdated(OK, Collections.singletonList(paid));
                } else {
                    listener.onPurchasesUpdated(USER_CANCELED, null);
                }
            }
        });
    }

    /**
     * Purchases paid and not consumed yet.
     */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>(owned);
    }

    public void consume(String purchaseToken) {
        for (int i = owned.size() - 1; i >= 0; i--) {
            if (owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                owned.remove(i);
            }
        }
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }
}
