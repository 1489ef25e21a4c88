package parsing

import android.net.Uri

/**
 * Replaces any existing scheme with https; other URL parts are kept as Uri rebuilds them.
 */
fun String.withHttpsScheme(): String {
    return Uri.parse(this)
        .buildUpon()
        .scheme("https")
        .build()
        .toString()
}

fun String.normalizeUrl(): String {
    val url = trim()
    return if (url.startsWith("//")) {
        "https:$url"
    } else {
        url
    }
}
