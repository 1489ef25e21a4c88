/*
 * Converts one page of subscriptions from the service into a domain Pagination, copying the page
 * metadata unchanged and mapping each item in order. getItems builds each subscription and passes
 * its product to getPaymentProduct. That method calls getSerialProduct only when the product type
 * resolves to a season. Nullable scalars get defaults, while the timestamps stay nullable as
 * received.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import model.PaymentProduct
import model.SerialProduct
import model.SubscriptionItem

import app.catalog.Product

import app.menu.Pagination

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.ProductPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.SerialPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.SubscriptionItemPojo

object SubscriptionDataConverter : Converter<PaginationPojo<SubscriptionItemPojo>, Pagination<SubscriptionItem>, Nothing> {

    override fun pojoToDomain(pojoModel: PaginationPojo<SubscriptionItemPojo>): Pagination<SubscriptionItem> {
        // firstResult is the offset of the first item, so with firstResult 20 and maxResults 10
        // it holds 20, not page 3.
        return Pagination(
            firstResult = pojoModel.meta.firstResult,
            maxResults = pojoModel.meta.maxResults,
            totalCount = pojoModel.meta.totalCount,
            items = getItems(
                items = pojoModel.items
            )
        )
    }

    /**
     * Keeps the list's order and size. A missing id becomes -1, while price and duration default
     * to 0. A null product throws NullPointerException, which stops conversion of the whole page.
     */
    private fun getItems(items: List<SubscriptionItemPojo>): List<SubscriptionItem> =
        items.map { item ->
            SubscriptionItem(
                id = item.id ?: -1,
                price = item.price ?: 0,
                duration = item.duration ?: 0,
                product = getPaymentProduct(
                    product = item.product!!
                ),
                status = item.status.orEmpty(),
                cancelReason = item.cancelReason.orEmpty(),
                channel = item.channel.orEmpty(),
                nextChargeAt = item.nextChargeAt,
                lastFailAttemptAt = item.lastFailAttemptAt,
                createdAt = item.createdAt,
                cancelledAt = item.cancelledAt
            )
        }

    /**
     * A null product id throws NullPointerException. The cover uri comes from get16x9 on the
     * images, or is empty when images is null or that call gives null.
     */
    private fun getPaymentProduct(product: ProductPojo): PaymentProduct {

        // The type is resolved once and used both for the type field and for the season check
        // below. A missing type is looked up as an empty string.
        val mappedType = Product.ProductType.fromName(product.type.orEmpty())

        return PaymentProduct(
            id = product.id!!,
            active = product.active ?: false,
            duration = product.duration ?: 0,
            hd = product.hd ?: false,
            lead = product.lead.orEmpty(),
            rating = product.rating ?: 0,
            ratingEmbedded = product.ratingEmbedded ?: false,
            since = product.since,
            slug = product.slug.orEmpty(),
            till = product.till,
            title = product.title.orEmpty(),
            type = mappedType,
            uhd = product.uhd ?: false,
            year = product.year ?: 0,
            coverImageUri = product.images?.get16x9().orEmpty(),
            // Serial details are only mapped for season products
            serial = if (mappedType == Product.ProductType.SEASON) getSerialProduct(product.serial) else null
        )
    }

    /**
     * Runs only for season products, so serial must be non-null there; a null serial throws
     * NullPointerException. Missing fields default to 0, an empty string or false.
     */
    private fun getSerialProduct(serial: SerialPojo?): SerialProduct = with(serial!!) {
        SerialProduct(
            id = id ?: 0,
            type = type.orEmpty(),
            title = title.orEmpty(),
            showSeasonNumber = showSeasonNumber ?: false,
            showEpisodeNumber = showEpisodeNumber ?: false,
            slug = slug.orEmpty()
        )
    }
}
