/*
 * Replaces {height:N} and {width:N} markers in a URL template with the view's current pixel size.
 */
package pl.galverex.preview

import android.widget.ImageView

fun String?.buildUrl(view: ImageView): String {
    val heightRegex = "\\{height:\\d+\\}".toRegex()
    val widthRegex = "\\{width:\\d+\\}".toRegex()
    var urlString = ""

    // Null or empty input yields an empty string. For example, "a?h={height:300}" on a view 200 px
    // tall becomes "a?h=200"; before layout the sizes read as 0.
    if (this != null && !isEmpty()) {
        urlString = replace(heightRegex, view.height.toString())
        urlString = urlString.replace(widthRegex, view.width.toString())
    }
    return urlString
}
