/*
 * Builds a Play Billing client when constructed and registers a listener on it. Each purchase
 * update the client reports is wrapped with its response code and stored in a buffered channel.
 * Calling disconnect ends the connection and drops the client.
 */
package billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.channels.Channel

class BillingClientAdapter(
    activity: Activity
) {

    data class PurchaseResult(
        val responseCode: Int,
        val purchases: List<*>?,
    )

    /**
     * Unlimited capacity means trySend never fails for lack of room, so purchase callbacks are
     * buffered until someone reads them.
     */
    private val purchaseChannel = Channel<PurchaseResult>(Channel.UNLIMITED)

    /**
     * Null after disconnect; the safe call in disconnect then makes a repeated call do nothing.
     */
    private var billingClient: BillingClient? = null

    init {
        connect(activity)
    }

    private fun connect(activity: Activity) {
        billingClient = BillingClient
            .newBuilder(activity)
            .setListener(::onPurchasesUpdated)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Called by the client as its listener. The purchase list may be null and is passed on
     * unchanged.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<*>?
    ) {
        Log.d("BILLING", "billing result available")
        purchaseChannel.trySend(
            PurchaseResult(
                responseCode = billingResult.responseCode,
                purchases = list
            )
        )
    }

    fun disconnect() {
        billingClient?.endConnection()
        // Clearing the reference lets a later disconnect skip endConnection.
        billingClient = null
    }

}
