// Stands in for com.android.billingclient.api.BillingResult of Google Play Billing
// (com.android.billingclient:billing), which no registry reachable here serves.
package com.android.billingclient.api;

/** Outcome of a billing call: its response code. */
public final class BillingResult {

    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }
}
