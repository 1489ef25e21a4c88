/*
 * Wraps an Int id, which Moshi maps to the JSON key id.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import com.squareup.moshi.Json

data class MakeBlikAgreementBodyPojo(@field:Json(name = "id") val id: Int)
