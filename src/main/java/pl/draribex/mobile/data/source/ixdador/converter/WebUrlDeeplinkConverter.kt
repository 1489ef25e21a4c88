/*
 * Parses catalogue web URLs into Deeplink values.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import android.net.Uri
import app.catalog.Product.ProductType
import app.menu.Deeplink

/**
 * Turns an item's web URL into the deeplink to its detail screen. The URL names the product
 * kind in its first path segment and ends with "slug,id" (or the bare id), for example
 * ".../vod/some-film,123". Anything else becomes an unknown deeplink carrying the URL.
 */
object WebUrlDeeplinkConverter {

    /**
     * Keys are lowercase, in singular and plural form. Matching lowercases each path segment
     * first, so "VOD" and "Vods" also match, and a kind missing from this map yields an unknown
     * deeplink.
     */
    private val TYPES = mapOf(
        "vod" to ProductType.VOD,
        "vods" to ProductType.VOD,
        "serial" to ProductType.SERIAL,
        "serials" to ProductType.SERIAL,
        "episode" to ProductType.EPISODE,
        "live" to ProductType.OTT_LIVE,
        "lives" to ProductType.OTT_LIVE,
        "programme" to ProductType.OTT_PROGRAMME,
        "bundle" to ProductType.BUNDLE,
        "bundles" to ProductType.BUNDLE
    )

    /**
     * The kind comes from the first segment found in TYPES, wherever it sits in the path. The id
     * is the text after the last comma of the last segment, or the whole segment when it has no
     * comma, and it must be non-empty and all digits. "/vod/some-film,123" gives
     * DetailDeeplink(VOD, "123"). "/vod/some-film", a trailing comma, or a URL with no known kind
     * gives UnknownDeeplink(webUrl). A null or blank URL gives UnknownDeeplink() without a URL.
     */
    fun parseUri(webUrl: String?): Deeplink {
        if (webUrl.isNullOrBlank()) return Deeplink.UnknownDeeplink()
        val segments = Uri.parse(webUrl).pathSegments
        val type = segments.firstNotNullOfOrNull { TYPES[it.lowercase()] }
        val itemId = segments.lastOrNull()?.substringAfterLast(',')?.takeIf { id -> id.all { it.isDigit() } && id.isNotEmpty() }
        return if (type != null && itemId != null) Deeplink.DetailDeeplink(type, itemId) else Deeplink.UnknownDeeplink(webUrl)
    }
}
