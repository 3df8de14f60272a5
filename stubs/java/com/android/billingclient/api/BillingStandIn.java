// Part of the Play Billing stand-in (no class of the real library): the store behind every
// BillingClient of the process. It offers no product and approves no purchase: a billing flow ends
// as cancelled by the user. Only a test's own call adds a product (offer) or lets the next billing
// flow be paid (approveNextPurchase); reset() empties it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingStandIn {
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static String approvedOrderId;

    private BillingStandIn() {}

    /** Test hook: the store offers this product. */
    public static synchronized void offer(SkuDetails product) {
        products.put(product.getSku(), product);
    }

    /** Test hook: the next billing flow is paid, as an order with this id. */
    public static synchronized void approveNextPurchase(String orderId) {
        approvedOrderId = orderId;
    }

    /** Test hook: no products, no owned purchases, nothing approved. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        approvedOrderId = null;
    }

    static synchronized List<SkuDetails> products(String type, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails product = products.get(sku);
            if (product != null && product.getType().equals(type)) found.add(product);
        }
        return found;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            SkuDetails product = products.get(purchase.getSku());
            if (product != null && product.getType().equals(type)) found.add(purchase);
        }
        return found;
    }

    /** The purchase the flow made, or null when it was not approved or the product is unknown. */
    static synchronized Purchase buy(SkuDetails product, String packageName) {
        String orderId = approvedOrderId;
        approvedOrderId = null;
        if (orderId == null || product == null || !products.containsKey(product.getSku())) return null;
        try {
            JSONObject json = new JSONObject()
                .put("orderId", orderId)
                .put("packageName", packageName)
                .put("productId", product.getSku())
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString());
            Purchase purchase = new Purchase(json.toString(), "");
            owned.put(purchase.getPurchaseToken(), purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized boolean consume(String purchaseToken) {
        return owned.remove(purchaseToken) != null;
    }
}
