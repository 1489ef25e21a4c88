/*
 * Negative colour ints still print as eight unsigned hex digits.
 */
package color

import androidx.annotation.ColorInt

object ColorPalette {

    /**
     * The colour as eight upper-case hex digits, alpha first: `AARRGGBB`.
     */
    fun toHex(@ColorInt color: Int): String = String.format("%08X", color)
}
