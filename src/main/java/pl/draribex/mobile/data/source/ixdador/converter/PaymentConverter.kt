/*
 * Builds payment domain models from payment pojos, either one payment or a whole page of payment
 * history. Both paths turn the embedded item into a PaymentProduct through toPaymentProduct and
 * parse the status text with PaymentStatus.fromName. The single-payment path passes nullable
 * fields through unchanged. The page path fills absent values with defaults and also parses the
 * channel with PaymentChannel.fromName.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.catalog.Product
import app.menu.Pagination
import model.Payment
import model.PaymentChannel
import model.PaymentItem
import model.PaymentProduct
import model.PaymentStatus
import model.SerialProduct
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.toType
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Maps payments whose product comes as a full item; absent texts become empty, absent numbers
 * zero and absent flags false. The product is required.
 */
object PaymentConverter : Converter<PaymentPojo, Payment, Nothing> {

    /**
     * Only status and product are converted; id, dates, price, channel and the active flag are
     * copied unchanged. An absent status is parsed as an empty name. A payment without a product
     * throws NullPointerException at the !! below.
     */
    override fun pojoToDomain(pojoModel: PaymentPojo): Payment = Payment(
        id = pojoModel.id,
        createdAt = pojoModel.createdAt,
        since = pojoModel.since,
        till = pojoModel.till,
        price = pojoModel.price,
        channel = pojoModel.channel,
        status = PaymentStatus.fromName(pojoModel.status.orEmpty()),
        product = toPaymentProduct(pojoModel.product!!),
        active = pojoModel.active
    )

    /**
     * The page window and total count are copied from the response meta.
     */
    fun pojoPageToDomainPage(pojoPage: PaginationPojo<PaymentPojo>): Pagination<PaymentItem> = Pagination(
        firstResult = pojoPage.meta.firstResult,
        maxResults = pojoPage.meta.maxResults,
        totalCount = pojoPage.meta.totalCount,
        items = pojoPage.items.map { payment ->
            PaymentItem(
                active = payment.active ?: false,
                channel = PaymentChannel.fromName(payment.channel.orEmpty()),
                createdAt = payment.createdAt,
                id = payment.id!!.toInt(),
                price = payment.price ?: 0,
                product = toPaymentProduct(payment.product!!),
                since = payment.since,
                status = PaymentStatus.fromName(payment.status.orEmpty()),
                till = payment.till
            )
        }
    )

    /**
     * The product's active and ratingEmbedded flags are always false here, whatever the item
     * holds. Absent numbers become 0, absent texts empty and absent hd/uhd flags false. An item
     * without an id throws NullPointerException.
     */
    private fun toPaymentProduct(item: IxdaDorItemPojo): PaymentProduct {
        // The type is converted once because it is used twice: as the product type and to decide
        // whether a serial is attached.
        val type = item.type.toType()
        return PaymentProduct(
            id = item.id!!,
            active = false,
            duration = item.duration ?: 0,
            hd = item.isHd ?: false,
            lead = item.lead.orEmpty(),
            rating = item.rating ?: 0,
            ratingEmbedded = false,
            since = item.since,
            slug = item.slug.orEmpty(),
            till = item.till,
            title = item.title.orEmpty(),
            type = type,
            uhd = item.isUhd ?: false,
            year = item.year ?: 0,
            coverImageUri = item.images?.get16x9().orEmpty(),
            // Only seasons carry their serial, and the item names only the serial's id
            serial = if (type == Product.ProductType.SEASON) {
                // The serial carries only its id, or 0 when the item names none; its texts are
                // empty and its flags false.
                SerialProduct(item.serial?.id ?: 0, "", "", false, false, "")
            } else null
        )
    }
}
