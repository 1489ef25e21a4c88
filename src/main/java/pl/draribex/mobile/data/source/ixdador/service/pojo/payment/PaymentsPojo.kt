/*
 * Holds a list of PaymentPojo entries.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

class PaymentsPojo {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<PaymentPojo>
}
