/*
 * One agreement version from JSON, nesting its AgreementPojo alongside content, description, id, a
 * since Timestamp and a Boolean value.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import time.Timestamp

class AgreementVersionPojo {

    @Json(name = "agreement")
    internal var agreement: AgreementPojo? = null

    @Json(name = "content")
    internal var content: String? = null

    @Json(name = "description")
    internal var description: String? = null

    @Json(name = "id")
    internal var id: Int? = null

    @Json(name = "since")
    internal var since: Timestamp? = null

    /**
     * Nullable, so an absent value stays distinct from false.
     */
    @Json(name = "value")
    internal var value: Boolean? = null
}
