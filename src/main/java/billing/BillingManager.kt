/*
 * Holds a billing adapter, and close disconnects it.
 */
package billing

class BillingManager(
    private val billingClientAdapter: BillingClientAdapter,
) {

    companion object {


    }

    fun close() {
        billingClientAdapter.disconnect()
    }

}
