/*
 * Models a serial's season as a Product that is also a ContentItem2, carrying schedule, payment
 * and image data. As a data class, its equality and hashing cover all constructor properties.
 */
package app.catalog2

import app.catalog.ContentItem2
import app.catalog.Product
import model.PaymentSchedule
import time.Timestamp

data class Season (
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val serialTitle: String?,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    override val number: Int,
    val displayNumber: String,
    val image16x9Uri: String,
    val image3x4Uri: String,
    val titleImageUri: String?,
    val isAutoplay: Boolean,
    override val duration: Int?,
) : Product(), ContentItem2 {

    /**
     * Always reports SEASON, whatever the constructor values are.
     */
    override val type
        get() = Product.ProductType.SEASON

}
