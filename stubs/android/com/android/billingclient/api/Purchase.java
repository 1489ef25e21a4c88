// Stands in for com.android.billingclient.api.Purchase of Google Play Billing
// (com.android.billingclient:billing), which no registry reachable here serves. The stand-in client
// never creates one: only a test's own call can hand a purchase to a listener.
package com.android.billingclient.api;

/** A purchase reported by the store. */
public final class Purchase {
}
