package ui.html

import androidx.annotation.ColorInt
import color.ColorPalette

object ColorUtils {

    /**
     * Returns color hexadecimal *AARRGGBB* without its alpha part, as `#RRGGBB`,
     * making it usable in HTML
     */
    private fun @receiver:ColorInt Int.colorHex(): String = ColorPalette.toHex(this).substring(2).let { "#$it" }

    /**
     * Creates a colored dot `<font color='color'>&#8226;</font>` surrounded by indents: `&nbsp;`
     */
    fun coloredIndentedBullet(@ColorInt color: Int, indent: Int): String {
        // The same indent is written on both sides, so indent 2 gives two `&nbsp;` before and two
        // after the bullet. Zero or a negative indent gives none.
        return buildString {
            repeat(indent) { append("&nbsp;") }
            // The color is written without alpha, because the font color attribute takes only
            // `#RRGGBB`.
            append("<font color='${color.colorHex()}'>&#8226;</font>")
            repeat(indent) { append("&nbsp;") }
        }
    }

    /**
     * Creates a dot `<font>&#8226;</font>` surrounded by indents: `&nbsp;`
     */
    fun indentedBullet(indent: Int): String {
        return buildString {
            repeat(indent) { append("&nbsp;") }
            append("<font>&#8226;</font>")
            repeat(indent) { append("&nbsp;") }
        }
    }
}
