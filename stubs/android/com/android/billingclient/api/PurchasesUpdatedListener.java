// Stands in for com.android.billingclient.api.PurchasesUpdatedListener of Google Play Billing
// (com.android.billingclient:billing), which no registry reachable here serves.
package com.android.billingclient.api;

import java.util.List;

/** Told of purchases made or updated; purchases may be null. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
