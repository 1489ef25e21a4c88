/*
 * Pairs a product id with the timestamp it stays available until.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import time.Timestamp

data class AvailableItemPojo (
    internal var productId: Long? = null,
    internal var availableTill: Timestamp? = null
)
