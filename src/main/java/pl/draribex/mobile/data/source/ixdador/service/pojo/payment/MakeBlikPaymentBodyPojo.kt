/*
 * Wraps a code string, which Moshi maps to the JSON key code.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import com.squareup.moshi.Json

class MakeBlikPaymentBodyPojo(
    @field:Json(name = "code") val code: String
)
