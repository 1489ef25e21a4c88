/*
 * Treats a URI as HLS when its text contains .m3u8, ignoring case.
 */
package app.player.error

import android.net.Uri

fun isHlsUri(uri: Uri) = hasHlsExtension(uri)

private fun hasHlsExtension(uri: Uri) = uri.toString().contains(".m3u8", true)
