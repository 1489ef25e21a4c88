/*
 * Draws an ImageSpan drawable centered on the midpoint of the text's ascent-to-descent band
 * instead of resting it on the baseline. getSize widens the line metrics around the same midpoint,
 * so a tall drawable gets room in the line.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        val metrics = paint.fontMetricsInt

        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save()

        // Offset from baseline y is descent minus half the band minus half the drawable height;
        // with ascent -20, descent 4 and a 16px drawable, imgTop = 4 - 12 - 8 = -16.
        val imgTop = metrics.descent - (metrics.descent - metrics.ascent) / 2 - (b.bounds.bottom - b.bounds.top) / 2

        canvas.translate(x, (y + imgTop).toFloat())

        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        val d = drawable
        val rect = d.bounds

        if (fmi != null) {
            val metrics = paint.fontMetricsInt

            val fmHeight = metrics.descent - metrics.ascent
            val drHeight = rect.bottom - rect.top
            val centerY = metrics.ascent + fmHeight / 2

            // With ascent -20, descent 4 and a drawable 30 high, centerY is -8, so ascent and top
            // become -23, and descent and bottom become 7.
            fmi.ascent = centerY - drHeight / 2
            fmi.top = fmi.ascent
            fmi.bottom = centerY + drHeight / 2
            fmi.descent = fmi.bottom
        }

        // The returned width is the drawable's right bound, which equals its width when the bounds
        // start at 0.
        return rect.right
    }
}
