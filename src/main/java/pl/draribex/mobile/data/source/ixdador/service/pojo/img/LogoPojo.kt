/*
 * Wraps the image set read from the JSON key images, which stays null when absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.img

import com.squareup.moshi.Json

class LogoPojo {
    @Json(name = "images")
    var images: ImageSetPojo? = null
}
