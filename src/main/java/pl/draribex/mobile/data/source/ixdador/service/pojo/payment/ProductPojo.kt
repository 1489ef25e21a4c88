/*
 * Immutable product record in which every field is nullable, so a missing value stays null; it
 * bundles an ImageSetPojo and a SerialPojo with the product's timing, flags and descriptive text.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import pl.draribex.mobile.data.source.ixdador.service.pojo.img.ImageSetPojo

import time.Timestamp

data class ProductPojo(
    val active: Boolean?,
    val duration: Int?,
    val hd: Boolean?,
    val id: Int?,
    val lead: String?,
    val rating: Int?,
    val ratingEmbedded: Boolean?,
    val since: Timestamp?,
    val slug: String?,
    val till: Timestamp?,
    val title: String?,
    val type: String?,
    val uhd: Boolean?,
    val year: Int?,
    val images: ImageSetPojo?,
    val serial: SerialPojo?
)
