package billing

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.channels.Channel

class BillingClientAdapter(
    activity: Activity
) {

    data class PurchaseResult(
        val responseCode: Int,
        val purchases: List<*>?,
    )

    /**
     * Unlimited capacity means offer never fails for lack of room, so purchase callbacks are
     * buffered until someone reads them.
     */
    private val purchaseChannel = Channel<PurchaseResult>(Channel.UNLIMITED)

    private var billingClient: s1.a_2? = null

    init {
        connect(activity)
    }

    /**
     * Registers onPurchasesUpdated as the purchase listener; the client is built once, at
     * construction.
     */
    private fun connect(activity: Activity) {
        billingClient = s1.a_2
            .b(activity)
            .c(::onPurchasesUpdated)
            .b()
            .a()
    }

    private fun onPurchasesUpdated(
        billingResult: s1.c_2,
        list: MutableList<*>?
    ) {
        Log.d("BILLING", "billing result available")
        // Each callback becomes one result holding the response code and the purchase list, which
        // may be null.
        purchaseChannel.offer(
            PurchaseResult(
                responseCode = billingResult.a(),
                purchases = list
            )
        )
    }

    /**
     * Safe to call twice: the client is nulled after the first call, so later calls do nothing.
     */
    fun disconnect() {
        billingClient?.a()
        billingClient = null
    }

}
