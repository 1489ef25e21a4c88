/*
 * Converts notice HTML into a Spannable whose links call back into the caller instead of opening
 * URLs. Links whose URL contains '#' are routed by exact anchor to the vendor, custom-vendor or
 * settings callbacks. All other links pass their URL to onOtherSpanClick.
 */
package pl.galverex.androidtv.cmp.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import androidx.core.text.HtmlCompat

fun String.toSpannable(
    onVendorSpanClick: () -> Unit,
    onCustomVendorSpanClick: () -> Unit,
    onSettingsSpanClick: () -> Unit,
    onOtherSpanClick: (String) -> Unit
): Spannable {
    Log.d("mapToSpannable", this)
    val spannedHtml = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return spannedHtml.getSpans(0, spannedHtml.length, URLSpan::class.java)
        .partition {
            // Any URL containing '#' lands here, for example one with '#settings' after a path,
            // but only the exact strings below trigger a callback.
            it.url.contains("#")
        }.let { (customVendorSpans, urlSpans) ->
            when {
                // With no anchor links, even ordinary URL links keep their URLSpans and are never
                // routed to onOtherSpanClick.
                customVendorSpans.isEmpty() -> SpannableString.valueOf(spannedHtml)
                else -> SpannableString(spannedHtml).apply {
                    customVendorSpans.forEach { a ->
                        Log.d(
                            "mapToSpannableWithCustomClickableVendorSpan",
                            "${spannedHtml.getSpanStart(a)} ${spannedHtml.getSpanEnd(a)}"
                        )
                        removeSpan(a)
                        // Positions are read from spannedHtml, the unmodified source, because
                        // removeSpan has already detached the span from this copy.
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                when (a.url) {
                                    "#partners" -> onVendorSpanClick.invoke()
                                    "#custom-partners" -> onCustomVendorSpanClick.invoke()
                                    "#settings" -> onSettingsSpanClick.invoke()
                                }
                            }
                        }, spannedHtml.getSpanStart(a), spannedHtml.getSpanEnd(a), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    urlSpans.forEach { a ->
                        removeSpan(a)
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onOtherSpanClick.invoke(a.url)
                            }
                        }, spannedHtml.getSpanStart(a), spannedHtml.getSpanEnd(a), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
}
