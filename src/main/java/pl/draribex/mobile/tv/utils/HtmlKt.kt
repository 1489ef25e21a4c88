/*
 * Converts HTML to a Spanned after renaming ul, ol and li tags (in any case, with attributes
 * dropped) to custom names, so that they reach ListTagHandler as unknown tags.
 */
package pl.draribex.mobile.tv.utils

import android.text.Html
import android.text.Spanned
import html.ListTagHandler

fun String.fromHtmlWithLists(): Spanned {
    var htmlText = this
    /* Replace HTML list tags with custom ones handled by ListTagHandler */
    htmlText = htmlText.replace("(?i)<ul[^>]*>".toRegex(), "<unordered>")
    htmlText = htmlText.replace("(?i)</ul>".toRegex(), "</unordered>")
    htmlText = htmlText.replace("(?i)<ol[^>]*>".toRegex(), "<ordered>")
    htmlText = htmlText.replace("(?i)</ol>".toRegex(), "</ordered>")
    htmlText = htmlText.replace("(?i)<li[^>]*>".toRegex(), "<listitem>")
    htmlText = htmlText.replace("(?i)</li>".toRegex(), "</listitem>")
    // FROM_HTML_MODE_LEGACY is 0, so OR-ing it with COMPACT leaves COMPACT mode.
    return Html.fromHtml(
        htmlText,
        Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY,
        null,
        ListTagHandler()
    )
}
