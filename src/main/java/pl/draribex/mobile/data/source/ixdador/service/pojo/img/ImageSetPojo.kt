/*
 * Parses image lists keyed by aspect ratio and reduces each list to one URL normalized by
 * UrlUtils.normalizeUrl. Every accessor reads only the first entry of its list. getLogo and
 * getCover take that entry's plain url, while the other accessors prefer templateUrl and fall back
 * to url. A null or empty list, or a first entry without a usable URL, yields null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.img

import com.squareup.moshi.Json
import app.util2.UrlUtils

class ImageSetPojo {
    @Json(name = "1x1")
    internal var images1x1: List<ImagePojo>? = null

    @Json(name = "3x4")
    internal var images3x4: List<ImagePojo>? = null

    @Json(name = "16x9")
    internal var images16x9: List<ImagePojo>? = null

    @Json(name = "custom")
    internal var custom: List<ImagePojo>? = null
}

fun ImageSetPojo.getLogo(): String? {
    // Copies the mutable property into a local so the null check and the call see the same value.
    val images1x1 = images1x1
    return images1x1?.getUrl()
}

fun ImageSetPojo.getCover(): String? {
    val images3x4 = images3x4
    return images3x4?.getUrl()
}

fun ImageSetPojo.get16x9(): String? {
    val images16x9 = images16x9
    return images16x9?.getTemplateUrlOrElseUrl()
}

fun ImageSetPojo.get1x1(): String? {
    val images1x1 = images1x1
    return images1x1?.getTemplateUrlOrElseUrl()
}

fun ImageSetPojo.get3x4(): String? {
    val images3x4 = images3x4
    return images3x4?.getTemplateUrlOrElseUrl()
}

fun ImageSetPojo.getCustom(): String? {
    val custom = custom
    return custom?.getTemplateUrlOrElseUrl()
}

private fun List<ImagePojo>.getTemplateUrlOrElseUrl(): String? {
    val uri = firstOrNull()?.templateUrl ?: firstOrNull()?.url
    return uri?.let { UrlUtils.normalizeUrl(it) }
}

private fun List<ImagePojo>.getUrl(): String? =
    firstOrNull()
        ?.url
        ?.let { UrlUtils.normalizeUrl(it) }
