// Stand-in for Play Billing 3's PurchasesUpdatedListener: the purchases a billing flow made (null when none).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
