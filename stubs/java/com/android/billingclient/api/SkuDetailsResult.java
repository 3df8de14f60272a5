// Stand-in for billing-ktx's SkuDetailsResult: the result of a product query.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsResult {
    private final BillingResult billingResult;
    private final List<SkuDetails> skuDetailsList;

    public SkuDetailsResult(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }

    public BillingResult getBillingResult() { return billingResult; }

    public List<SkuDetails> getSkuDetailsList() { return skuDetailsList; }
}
