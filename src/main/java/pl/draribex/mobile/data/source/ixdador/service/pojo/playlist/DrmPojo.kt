/*
 * Wraps the DRM object; only the "WIDEVINE" key is mapped, to wideVine.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

class DrmPojo {
    @Json(name = "WIDEVINE")
    var wideVine: WideVinePojo? = null
}
