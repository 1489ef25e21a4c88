/*
 * Wraps a billing.BillingManager built on the given activity; close releases that client and
 * cancels the injected PaymentCoordinator's pending work.
 */
package pl.draribex.mobile.tv.billing

import androidx.fragment.app.FragmentActivity
import billing.BillingClientAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BillingManager(activity: FragmentActivity) : KoinComponent {

    private val coordinator: PaymentCoordinator by inject()

    private var billingClient: billing.BillingManager? = billing.BillingManager(
        BillingClientAdapter(
            activity = activity
        )
    )

    fun close() {
        billingClient?.close()
        // Once nulled, later close calls skip the client but still cancel the coordinator.
        billingClient = null
        coordinator.cancel()
    }
}
