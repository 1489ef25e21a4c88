/*
 * Fills the {width:N} and {height:N} placeholders of an image URL template with a size fitted to a
 * view. The template's numbers give the aspect ratio. The driving side comes from the view, or
 * from the template, and is rounded up to a multiple of 100. The other side is derived from the
 * ratio, and both values are written back into the URL.
 */
package app.catalog.util

import android.net.Uri
import android.view.View
import logging.Logger
import kotlin.math.ceil

fun Uri?.buildResizedUrl(view: View, minimumSize: Int = 500, ignoreViewSize: Boolean = false, calculateAspect: AspectMode = AspectMode.WIDTH): String {
    val imageUrlTemplate = this
    val (imageWidth, imageHeight) = calculateSize(imageUrlTemplate.toString(), view, ignoreViewSize, calculateAspect, minimumSize)

    var res = imageUrlTemplate.toString()
    // Regex.replace swaps every matching placeholder, not only the first.
    res = heightPlaceholder.replace(res, imageHeight.toString())
    res = widthPlaceholder.replace(res, imageWidth.toString())

    return res
}

fun calculateSize(url: String, view: View, ignoreViewSize: Boolean, calculateAspect: AspectMode, minimumSize: Int): Pair<Int, Int> =
        when (calculateAspect) {
            AspectMode.WIDTH -> sizeForWidth(url, view, ignoreViewSize, minimumSize)
            else -> sizeForHeight(url, view, ignoreViewSize, minimumSize)
        }

private val heightPlaceholder = Regex("""\{height:\d+\}""")
private val widthPlaceholder = Regex("""\{width:\d+\}""")
private val digits = Regex("""\d+""")

fun sizeForWidth(url: String, view: View, ignoreViewSize: Boolean, minimumSize: Int): Pair<Int, Int> {
    val (imageWidth, imageHeight) = parsePlaceholderSizes(url)

    val aspectRatio = imageWidth.toDouble() / imageHeight

    // Example: template {width:300} {height:200}, view width 640, minimum 500: desired 640,
    // rounded to 700, height 700 / 1.5 = 466 after truncation.
    val desiredWidth = max(ignoreViewSize, imageWidth, view.width, minimumSize)
    val finalWidth = roundUpToHundred(desiredWidth).toInt()

    val finalHeight = (finalWidth / aspectRatio).toInt()

    return Pair(finalWidth, finalHeight)
}

fun sizeForHeight(url: String, view: View, ignoreViewSize: Boolean, minimumSize: Int): Pair<Int, Int> {
    val (imageWidth, imageHeight) = parsePlaceholderSizes(url)

    val aspectRatio = imageHeight.toDouble() / imageWidth

    val desiredHeight = max(ignoreViewSize, imageHeight, view.height, minimumSize)
    val finalHeight = roundUpToHundred(desiredHeight).toInt()

    val finalWidth = (finalHeight / aspectRatio).toInt()

    return Pair(finalWidth, finalHeight)
}

// Rozmiar widoku (nie mniejszy niż minimumSize), a gdy go brak lub jest pomijany – rozmiar z szablonu
fun max(ignoreViewSize: Boolean, placeholderSize: Int, viewSize: Int, minimumSize: Int): Int {
    // A view size of 0, or ignoreViewSize, falls back to the template value, which is not raised
    // to minimumSize. A view of 320 with a minimum of 500 gives 500.
    val size = if (viewSize != 0 && !ignoreViewSize) {
        if (viewSize < minimumSize) minimumSize else viewSize
    } else {
        placeholderSize
    }
    return size
}

fun parsePlaceholderSizes(url: String): Pair<Int, Int> {
    val imageHeight = parseSizeValue(heightPlaceholder, url)
    val imageWidth = parseSizeValue(widthPlaceholder, url)

    return Pair(imageWidth, imageHeight)
}

fun parseSizeValue(placeholderRegex: Regex, url: String): Int {
    val sizeStr = placeholderRegex.find(url)?.value ?: ""
    // A missing placeholder yields an empty string, then no digits, and so 0.
    val sizeValue = digits.find(sizeStr)?.value ?: "0"
    return parseIntOrZero(sizeValue)
}

fun roundUpToHundred(size: Int): Double {
    val roundTo = 100.0

    // Rounds up: 640 gives 700.0, 700 stays 700.0 and 0 stays 0.0.
    return ceil(size.toDouble() / roundTo) * roundTo
}

fun parseIntOrZero(intString: String): Int {
    return try {
        intString.toInt()
    } catch (e: Throwable) {
        Logger.e(e)
        0
    }
}
