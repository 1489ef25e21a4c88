/*
 * One payment schedule from JSON: an active flag, linked agreement versions, timing values and a
 * prices map; every property is internal and nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import time.Timestamp

class PaymentSchedulesPojo {

    @Json(name = "active")
    internal var active: Boolean? = null

    @Json(name = "agreementVersions")
    internal var agreementVersions: List<AgreementVersionPojo>? = null

    @Json(name = "duration")
    internal var duration: Long? = null

    @Json(name = "externalUid")
    internal var externalUid: String? = null

    @Json(name = "id")
    internal var id: Long? = null

    /**
     * Keys and Int values come straight from the JSON object; a missing key yields null, not an
     * empty map.
     */
    @Json(name = "prices")
    internal var prices: Map<String, Int>? = null

    @Json(name = "since")
    internal var since: Timestamp? = null

    @Json(name = "startedAvailabilityDuration")
    internal var startedAvailabilityDuration: Long? = null

    @Json(name = "till")
    internal var till: Timestamp? = null

    @Json(name = "type")
    internal var type: String? = null
}
