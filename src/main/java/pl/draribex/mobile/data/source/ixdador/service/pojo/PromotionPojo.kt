/*
 * Describes one promotion; only id is required, while the validity window and type may be null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import time.Timestamp

data class PromotionPojo(
    val id: Int,
    val name: String?,
    val description: String?,
    val since: Timestamp?,
    val till: Timestamp?,
    val active: Boolean?,
    val type: PromotionType?
)
