package app.catalog.util

import android.text.Html
import android.text.Spanned
import android.widget.ImageView

/**
 * Replaces width and height placeholders in image URLs.
 */
fun resizePlaceholders(imageUrl: String?, view: ImageView): String {
    val heightRegex = Regex("\\{height:\\d+\\}")
    val widthRegex = Regex("\\{width:\\d+\\}")
    // A null or empty URL gives an empty string.
    var url = ""
    imageUrl?.also { imageUrlPrefixStr ->
        if (imageUrlPrefixStr.isNotEmpty()) {
            // Tokens such as {height:300} are replaced by the view's current size, which is 0
            // before layout.
            url = heightRegex.replace(imageUrlPrefixStr, view.height.toString())
            url = widthRegex.replace(url, view.width.toString())
        }
    }

    return url
}

/**
 * Parses an HTML string in compact mode.
 */
fun String.parseHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
