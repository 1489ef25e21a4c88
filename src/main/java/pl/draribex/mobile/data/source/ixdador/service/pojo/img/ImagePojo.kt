/*
 * Holds one Moshi-parsed image entry, with a plain url and a template url.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.img

import com.squareup.moshi.Json

class ImagePojo {
    @Json(name = "url")
    var url: String? = null

    @Json(name = "templateUrl")
    var templateUrl: String? = null
}
