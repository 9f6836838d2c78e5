// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (not served here): a
// purchase made from its original JSON ("productId", "purchaseToken") and signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A completed Google Play purchase.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsed = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return parsed.optString("purchaseToken");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        // This reads only "productId" and adds "" when it is missing; the library also reads a
        // "productIds" array.
        skus.add(parsed.optString("productId"));
        return skus;
    }
}
