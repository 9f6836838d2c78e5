/*
 * Owns the single BillingClient, created on first use with this object as its listener, and routes
 * each purchase to server verification. New purchases arrive in onPurchasesUpdated, and earlier
 * ones come through queryPurchases. Both look up the stored order by the purchase's first SKU and
 * call verify, which copies the purchase data onto the order, saves it and asks
 * SdkApiHelper.payVerify to check it. finishOrder consumes the purchase and drops the order once
 * the server has accepted it; a failed purchase drops the current order instead.
 */
package com.lorlaza.wilhoutdbtkc.factslling;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderInfo;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderStore;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.List;

/**
 * The Google Play billing connection: takes each paid purchase to server verification and
 * consumes it once the server has accepted it.
 */
public class PayHelper implements BillingClient.PurchasesUpdatedListener {
    private static PayHelper instance;

    private BillingClient billingClient;

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public BillingClient getBillingClient() {
        // Created with whatever context UserManager holds at the first call, and kept from then
        // on.
        if (billingClient == null) {
            billingClient = new BillingClient(UserManager.getInstance().getContext(), this);
        }
        return billingClient;
    }

    /**
     * Verifies purchases that are paid but not consumed: with their stored order, or, when the
     * order was lost, through a new one.
     */
    public void queryPurchases() {
        for (Purchase purchase : getBillingClient().queryPurchases()) {
            // Only the first SKU is matched, and orders are keyed by product id, so there is one
            // pending order per product.
            OrderInfo order = OrderStore.getInstance().getOrder(purchase.getSkus().get(0));
            if (order != null) {
                // The reset is saved by verify's updateOrder, so OrderStore.processOrders, which
                // skips orders at MAX_RETRIES, will take this order up again.
                order.setRetryCount(0);
                verify(order, purchase);
            } else {
                Activity activity = UserManager.getInstance().getActivity();
                // With no stored order, the raw purchase itself goes to preRegisterOrder.
                SdkApiHelper.preRegisterOrder(activity, purchase);
            }
        }
    }

    /**
     * A verified order's purchase is consumed and the order dropped; an unverified one stays
     * owned and stored, to be tried again on the next start.
     */
    public void finishOrder(OrderInfo order, boolean verified) {
        Logger.debug("xwpxoomdmfinishOrder verified=" + verified + " " + order.getStatusText());
        if (verified) {
            // Consumption is skipped when no token was recorded, but the order is removed either
            // way.
            if (!TextUtils.isEmpty(order.getPurchaseToken())) {
                getBillingClient().consume(order.getPurchaseToken());
            }
            OrderStore.getInstance().removeOrder(order.getProductId());
        }
    }

    /**
     * A purchase that was not paid drops its order.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // An OK code with a null list is treated as unpaid as well.
        if (responseCode != BillingClient.OK || purchases == null) {
            Logger.info("xwpxoomdmPurchase not paid code=" + responseCode);
            // Only the order last given to CoinPayHelper.startPurchase is dropped, matched by its
            // product id.
            OrderInfo order = CoinPayHelper.getInstance().getCurrentOrder();
            if (order != null) {
                OrderStore.getInstance().removeOrder(order.getProductId());
            }
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases with no stored order are left unconsumed here, so queryPurchases can pick
            // them up later.
            OrderInfo order = OrderStore.getInstance().getOrder(purchase.getSkus().get(0));
            if (order != null) {
                verify(order, purchase);
            }
        }
    }

    private void verify(OrderInfo order, Purchase purchase) {
        order.setPurchaseData(purchase.getOriginalJson());
        order.setSignature(purchase.getSignature());
        order.setPurchaseToken(purchase.getPurchaseToken());
        // Saved before payVerify so the purchase data survives a restart even if no verification
        // answer arrives; processOrders then finds the order through its purchaseData.
        OrderStore.getInstance().updateOrder(order);
        SdkApiHelper.payVerify(UserManager.getInstance().getContext(), order);
    }
}
