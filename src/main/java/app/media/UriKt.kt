/*
 * Returns a copy of the URI whose query drops every parameter named in keys.
 */
package app.media

import android.net.Uri

fun Uri.withoutQueryParameters(vararg keys: String): Uri {
    val newUri = buildUpon().clearQuery()
    val parameterNames = queryParameterNames
    for (name in parameterNames) {
        // Each remaining name is appended once with its first value, and a missing or empty value
        // becomes an empty string.
        if (name !in keys) {
            val value = getQueryParameter(name)
            if (!value.isNullOrEmpty()) {
                newUri.appendQueryParameter(name, value)
            } else {
                newUri.appendQueryParameter(name, "")
            }
        }
    }
    return newUri.build()
}
