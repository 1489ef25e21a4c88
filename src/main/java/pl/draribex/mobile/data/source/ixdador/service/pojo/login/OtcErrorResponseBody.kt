/*
 * Maps the JSON key code onto the nullable errorCode property.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

import com.squareup.moshi.Json

class OtcErrorResponseBody(
    @Json(name = "code") var errorCode: String?,
)
