/*
 * Converts a paged list of payment records into a domain Pagination of PaymentItem and keeps the
 * paging meta as it is. pojoToDomain passes the items to getItems, which calls getPaymentProduct
 * for each product. getPaymentProduct calls getSerialProduct only for season products. Most
 * nullable fields fall back to false, 0 or an empty string, while ids and products are forced with
 * !!.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import app.catalog.Product.ProductType
import app.menu.Pagination
import model.PaymentChannel
import model.PaymentItem
import model.PaymentProduct
import model.PaymentStatus
import model.SerialProduct
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.ProductPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.SerialPojo

object PaymentDataConverter : Converter<PaginationPojo<PaymentItemPojo>, Pagination<PaymentItem>, Nothing> {
    override fun pojoToDomain(pojoModel: PaginationPojo<PaymentItemPojo>): Pagination<PaymentItem> {
        val meta = pojoModel.meta

        return Pagination(
            meta.firstResult,
            meta.maxResults,
            meta.totalCount,
            getItems(pojoModel.items)
        )
    }

    /**
     * Keeps input order and produces one PaymentItem per record. A record with a null id or null
     * product throws NullPointerException and stops the whole page. Null channel and status become
     * an empty string before their fromName lookup.
     */
    private fun getItems(items: List<PaymentItemPojo>): List<PaymentItem> {
        val list = ArrayList<PaymentItem>()

        items.forEach { load ->
            list.add(
                PaymentItem(
                    active = load.active ?: false,
                    channel = PaymentChannel.fromName(load.channel ?: ""),
                    createdAt = load.createdAt,
                    id = load.id!!,
                    price = load.price ?: 0,
                    product = getPaymentProduct(load.product!!),
                    since = load.since,
                    status = PaymentStatus.fromName(load.status ?: ""),
                    till = load.till
                )
            )
        }

        return list
    }

    /**
     * The product type is resolved once and reused both for the type field and for the season
     * check below, so a null type reaches ProductType.fromName as an empty string.
     */
    private fun getPaymentProduct(product: ProductPojo): PaymentProduct {
        val productType = ProductType.fromName(product.type ?: "")
        val id = product.id!!

        return PaymentProduct(
            id,
            active = product.active ?: false,
            duration = product.duration ?: 0,
            hd = product.hd ?: false,
            lead = product.lead ?: "",
            rating = product.rating ?: 0,
            ratingEmbedded = product.ratingEmbedded ?: false,
            since = product.since,
            slug = product.slug ?: "",
            till = product.till,
            title = product.title ?: "",
            type = productType,
            uhd = product.uhd ?: false,
            year = product.year ?: 0,
            coverImageUri = product.images?.get16x9() ?: "",
            /**
             * Only get serial product if the product type is season
             */
            serial = if (productType == ProductType.SEASON) getSerialProduct(product.serial) else null
        )
    }

    /**
     * Called only for SEASON products. A null serial then throws NullPointerException, whereas
     * null fields inside a present serial default to 0, false or an empty string.
     */
    private fun getSerialProduct(serial: SerialPojo?): SerialProduct {
        return SerialProduct(
            id = serial!!.id ?: 0,
            type = serial.type ?: "",
            title = serial.title ?: "",
            showSeasonNumber = serial.showSeasonNumber ?: false,
            showEpisodeNumber = serial.showEpisodeNumber ?: false,
            slug = serial.slug ?: ""
        )
    }
}
