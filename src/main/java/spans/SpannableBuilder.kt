/*
 * Concatenates text parts, optionally separated, into one Spannable and spans each part over
 * exactly its own characters.
 */
package spans

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan

/** Joins text parts into one Spannable, each part spanned by its style. */
object SpannableBuilder {

    fun build(vararg parts: Pair<CharSequence, SpanStyles>): Spannable = buildWithSeparator("", *parts)

    fun buildWithSeparator(separator: String, vararg parts: Pair<CharSequence, SpanStyles>): Spannable =
        SpannableStringBuilder().apply {
            parts.forEachIndexed { index, (text, style) ->
                if (index > 0) append(separator)
                // start is read after the separator is appended, so separators stay unstyled;
                // joining "a" and "b" with ", " spans "b" from 3 to 4.
                val start = length
                append(text)
                when (style) {
                    is SpanStyles.PlainSpanStyle -> Unit
                    is SpanStyles.ColorSpanStyle ->
                        setSpan(ForegroundColorSpan(style.color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    is SpanStyles.DrawableStyle -> {
                        // The drawable's own bounds are set to its intrinsic size, because
                        // ImageSpan draws it within those bounds.
                        style.drawable.setBounds(0, 0, style.drawable.intrinsicWidth, style.drawable.intrinsicHeight)
                        setSpan(ImageSpan(style.drawable), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
}
