@file:JvmName("LivePlaybackDAIAdsRepoImplKt")

package pl.draribex.mobile.data.source.ixdador

import android.net.Uri

// Rebuilds the query, replacing the value of key or appending it when it is absent
fun Uri.addOrReplaceUriParameter(key: String, newValue: String): Uri {
    val params = queryParameterNames
    val newUri = buildUpon().clearQuery()
    var hasParameterBeenFound = false
    for (param in params) {
        // Only the first value of a repeated parameter is kept, because getQueryParameter returns
        // one value per name.
        val value = if (param == key) newValue else getQueryParameter(param)
        newUri.appendQueryParameter(param, value)
        if (param == key) {
            hasParameterBeenFound = true
        }
    }
    // The key is appended at the end only when it was not already in the query.
    if (!hasParameterBeenFound) {
        newUri.appendQueryParameter(key, newValue)
    }
    return newUri.build()
}
