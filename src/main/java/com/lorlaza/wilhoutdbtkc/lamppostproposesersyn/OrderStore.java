/*
 * Persists the pending orders as one JSON list under a single preferences key, rewriting the whole
 * list on every change. Each operation loads the list, edits it by product id and stores it back,
 * so the last save for a product wins. Every order returned is freshly parsed, so a change to it
 * persists only through saveOrder or updateOrder. processOrders sends paid orders that are not yet
 * verified to SdkApiHelper.payVerify.
 */
package com.lorlaza.wilhoutdbtkc.lamppostproposesersyn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending orders, one per product, kept in SharedPreferences as JSON so that a paid order is
 * still verified after a restart.
 */
public class OrderStore {
    private static final String PREFS = "sdk_pending_orders";
    private static final String KEY = "orders";
    /**
     * Orders whose retryCount has reached this number are skipped by processOrders.
     */
    public static final int MAX_RETRIES = 5;
    private static OrderStore instance;

    private final Gson gson = new Gson();

    public static OrderStore getInstance() {
        if (instance == null) {
            instance = new OrderStore();
        }
        return instance;
    }

    /**
     * Replaces any pending order for the same product.
     */
    public void saveOrder(OrderInfo order) {
        List<OrderInfo> orders = load();
        // Removing first keeps at most one order per product, even if several with that id had
        // been stored.
        removeFrom(orders, order.getProductId());
        orders.add(order);
        store(orders);
    }

    public void updateOrder(OrderInfo order) {
        saveOrder(order);
    }

    public void removeOrder(String productId) {
        List<OrderInfo> orders = load();
        removeFrom(orders, productId);
        store(orders);
    }

    public OrderInfo getOrder(String productId) {
        // Returns the first match from a newly parsed list, or null when no order has that product
        // id.
        for (OrderInfo order : load()) {
            if (TextUtils.equals(order.getProductId(), productId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Sends each paid order that is not verified yet, and has retries left, to verification.
     */
    public void processOrders(String type) {
        Context context = UserManager.getInstance().getContext();
        for (OrderInfo order : load()) {
            // Paid means purchaseData is non-empty. E.g. an order with retryCount 4 is still sent
            // and one with 5 is not; this loop does not change the count itself.
            if (!TextUtils.isEmpty(order.getPurchaseData()) && order.getRetryCount() < MAX_RETRIES) {
                Logger.debug("xwpxoomdmprocessOrders type=" + type + " " + order.getStatusText());
                SdkApiHelper.payVerify(context, order);
            }
        }
    }

    private void removeFrom(List<OrderInfo> orders, String productId) {
        // Walks backwards so that removing index i does not shift the entries still to be checked;
        // every match is removed.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(orders.get(i).getProductId(), productId)) {
                orders.remove(i);
            }
        }
    }

    private SharedPreferences prefs() {
        // Needs UserManager to hold a context; MODE_PRIVATE keeps the file to this app.
        return UserManager.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<OrderInfo> load() {
        String json = prefs().getString(KEY, "");
        // A missing key reads as "" and gives an empty list; if the stored text parses to null,
        // that is handled on the next line.
        List<OrderInfo> orders = TextUtils.isEmpty(json) ? null
                : gson.<List<OrderInfo>>fromJson(json, new TypeToken<List<OrderInfo>>() { }.getType());
        // Gson builds an ArrayList for a List type, so the result can always be added to and
        // removed from.
        return orders == null ? new ArrayList<OrderInfo>() : orders;
    }

    private void store(List<OrderInfo> orders) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next load already sees the new list.
        prefs().edit().putString(KEY, gson.toJson(orders)).apply();
    }
}
