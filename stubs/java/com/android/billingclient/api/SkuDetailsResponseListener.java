// Stand-in for Play Billing 3's SkuDetailsResponseListener: the answer to a product query.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
