package spans

import android.graphics.drawable.Drawable

/** How a piece of text is spanned by [SpannableBuilder]. */
sealed class SpanStyles {

    /** The text is appended as it is. */
    object PlainSpanStyle : SpanStyles()

    /** The text is drawn in the given colour. */
    class ColorSpanStyle(val color: Int) : SpanStyles()

    /** The text is replaced on screen by the drawable. */
    class DrawableStyle(val drawable: Drawable) : SpanStyles()
}
