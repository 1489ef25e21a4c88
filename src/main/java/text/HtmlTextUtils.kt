/*
 * Parses a string as compact HTML, first turning each newline into <br/> unless breaks is false.
 */
package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.toSpanned(breaks: Boolean = true): Spanned {
    return HtmlCompat.fromHtml(
        if (breaks) replace("\n", "<br/>") else this,
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )
}
