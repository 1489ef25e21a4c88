/*
 * Holds a payment result whose fields Moshi maps to the same-named JSON keys.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import com.squareup.moshi.Json
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import time.Timestamp

/**
 * Every field is nullable with no default, so callers must null-check each one; price is typed as
 * a String, not a number, and product nests a full IxdaDorItemPojo.
 */
class MakeBlikPaymentResponsePojo(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "createdAt") val createdAt: Timestamp?,
    @field:Json(name = "till") val till: Timestamp?,
    @field:Json(name = "since") val since: Timestamp?,
    @field:Json(name = "active") val active: Boolean?,
    @field:Json(name = "channel") val channel: String?,
    @field:Json(name = "price") val price: String?,
    @field:Json(name = "product") val product : IxdaDorItemPojo?,
    @field:Json(name = "status") val status: String?,
    @field:Json(name = "system") val system: String?,
)
