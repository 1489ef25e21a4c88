// Stands in for com.android.billingclient.api.BillingClient of Google Play Billing
// (com.android.billingclient:billing), which no registry reachable here serves. The client never
// connects to a store and reports no purchase on its own, so everything reads as not purchased.
package com.android.billingclient.api;

import android.content.Context;

/** Entry point to the store's billing service. */
public abstract class BillingClient {

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Closes the connection to the billing service. */
    public abstract void endConnection();

    /** Collects the client's settings. */
    public static final class Builder {

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient() {
                @Override
                public void endConnection() {
                }
            };
        }
    }
}
