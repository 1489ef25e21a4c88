/*
 * Draws an initial on a filled disc: the letter and both paints are fixed at construction, and
 * draw fits the disc and text to the current bounds each time.
 */
package app.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Avatar placeholder: a circle in [color] (a colour string such as "#FF8800") with the first
 * letter of [name] in its centre, or [placeholder] when the name is empty.
 */
class ImageSource(context: Context, name: String?, placeholder: String, color: String?) : Drawable() {
    /**
     * Blank or null names fall back; " echo" trims to "echo" and gives "E".
     */
    private val text = name?.trim()?.firstOrNull()?.uppercase() ?: placeholder
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Anything parseColor rejects, such as "orange-ish", becomes grey through runCatching's
        // default.
        this.color = runCatching { Color.parseColor(color) }.getOrDefault(Color.GRAY)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = android.graphics.Typeface.DEFAULT_BOLD
        textSize = 16 * context.resources.displayMetrics.scaledDensity
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(cx, cy, radius, circlePaint)
        // Bounds of 100 by 60 give radius 30 and text size 30 px; with empty bounds the initial
        // size stays.
        if (radius > 0) textPaint.textSize = radius
        // Subtracting half of descent plus ascent centres the glyphs: ascent -28 and descent 7 put
        // the baseline 10.5 px below centre.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        // This also replaces any alpha in the parsed colour, so 255 makes "#80FF8800" opaque.
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
