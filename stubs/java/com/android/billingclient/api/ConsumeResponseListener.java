// Stand-in for Play Billing 3's ConsumeResponseListener: the end of a consumption.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
