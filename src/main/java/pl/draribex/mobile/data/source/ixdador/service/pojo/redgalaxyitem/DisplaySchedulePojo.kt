/*
 * A display window with since and till Timestamps and a type string, all nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import time.Timestamp

class DisplaySchedulePojo {

    @Json(name = "since")
    var since: Timestamp? = null

    @Json(name = "till")
    var till: Timestamp? = null

    @Json(name = "type")
    var type: String? = null
}
