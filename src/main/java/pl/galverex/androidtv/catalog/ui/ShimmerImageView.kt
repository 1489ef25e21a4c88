/*
 * While loading is set, this image view paints its whole area with a placeholder effect in place
 * of the image. The effect is either a diagonal gradient band sweeping across the view or a solid
 * fill whose tint pulses. The style, gradient colours, angle and period come from XML attributes.
 * Each style has an infinite animator that onVisibilityChanged starts after a delay and cancels
 * when the view is hidden. Each update rebuilds the shader or colour filter and invalidates, and
 * the animator cancels itself once the view is detached.
 */
package pl.galverex.androidtv.catalog.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import theme.ThemeUtils
import kotlin.math.round
import kotlin.math.tan
import pl.galverex.androidtv.catalog.AttrStyleableIds
import pl.galverex.androidtv.catalog.CatalogColorIds
import pl.galverex.androidtv.catalog.ColorIds

open class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The XML style attribute is read as an index into these entries: 0 is SHIMMER (the default),
     * 1 is SOLID, and any other value throws while the view is built.
     */
    enum class ShimmerStyle { SHIMMER, SOLID }

    private var loading: Boolean = false
    private val style: ShimmerStyle
    private val angle: Int
    private val duration: Long
    private val startColor: Int
    private val endColor: Int

    private val solidPaint: Paint
    private val baseColor: Int
    private val highlightColor: Int

    private val shimmerPaint: Paint
    private val matrix: Matrix
    private val gradientColors: IntArray
    private val shimmerAnimator: ValueAnimator

    private val solidAnimator: ValueAnimator
    private val startDelay = 500L

    init {
        val shimmerTypedArray = context.obtainStyledAttributes(attrs, AttrStyleableIds.ShimmerImageView)
        try {
            style = ShimmerStyle.entries[shimmerTypedArray.getInt(AttrStyleableIds.ShimmerImageView_style, 0)]
            startColor = shimmerTypedArray.getColor(AttrStyleableIds.ShimmerImageView_startColor, context.getColor(android.R.color.transparent))
            endColor = shimmerTypedArray.getColor(AttrStyleableIds.ShimmerImageView_endColor, context.getColor(CatalogColorIds.focusColorRes))
            // Start, end, start at stops 0, 0.5 and 1 puts the endColor highlight in the middle of
            // the band, fading back to startColor at both edges.
            gradientColors = listOf(startColor, endColor, startColor).toIntArray()
            shimmerPaint = Paint().apply {
                isAntiAlias = true
                // Zero-length placeholder shader; updateGradient replaces it with a sized one on
                // each animation frame.
                shader = LinearGradient(
                    0f, 0f, 0f, 0f,
                    gradientColors,
                    listOf(0.0f, 0.5f, 1.0f).toFloatArray(), Shader.TileMode.CLAMP
                )
            }

            angle = shimmerTypedArray.getInt(AttrStyleableIds.ShimmerImageView_angle, 30)
            baseColor = ThemeUtils.resolveColor(this, ColorIds.shimmerColor)
            highlightColor = ThemeUtils.resolveColor(this, ColorIds.shimmerColor)

            this.solidPaint = Paint().apply {
                color = baseColor
            }

            duration = shimmerTypedArray.getInt(AttrStyleableIds.ShimmerImageView_duration, 1000).toLong()
        } finally {
            shimmerTypedArray.recycle()
        }
        this.matrix = Matrix()

        // updateGradient scales the offset by the view width. With width 200, -1.5 puts the band
        // between x = -300 and -100, and 1.5 puts it between 300 and 500. Each cycle therefore
        // sweeps from fully off the left edge to fully off the right, with CLAMP showing
        // startColor outside the band.
        shimmerAnimator = ValueAnimator.ofFloat(-1.5f, 1.5f).apply {
            this.duration = this@ShimmerImageView.duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // Once the view is detached, the animator stops itself instead of invalidating a
                // view that is no longer shown.
                if (isAttachedToWindow) {
                    val offset = it.animatedValue as Float
                    updateGradient(this@ShimmerImageView.width, offset)
                    invalidate()
                } else {
                    cancel()
                }
            }
        }

        solidAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                if (isAttachedToWindow) {
                    // SRC_ATOP confines the filter colour to what solidPaint draws. The animated
                    // fraction scales highlightColor's alpha from 0 up to its full value and, with
                    // REVERSE, back down each period.
                    this@ShimmerImageView.solidPaint.colorFilter = PorterDuffColorFilter(
                        withAlpha(highlightColor, it.animatedValue as Float), PorterDuff.Mode.SRC_ATOP
                    )
                    invalidate()
                } else {
                    cancel()
                }
            }
            duration = this@ShimmerImageView.duration
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE

        }
    }

    /**
     * Scales only the alpha channel, rounding to the nearest integer: alpha 255 with factor 0.4
     * gives 102, and RGB stays unchanged.
     */
    private fun withAlpha(color: Int, alpha: Float): Int {
        val baseAlpha = Color.alpha(color)
        val newAlpha = round(baseAlpha * alpha).toInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(newAlpha, red, green, blue)
    }

    private fun draw(canvas: Canvas?, paint: Paint) {
        // Fills the canvas's full width and height, covering the area the image would otherwise
        // occupy.
        canvas?.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
    }

    private fun drawShimmer(canvas: Canvas?) {
        draw(canvas, shimmerPaint)
    }

    private fun drawSolid(canvas: Canvas?) {
        draw(canvas, solidPaint)
    }

    private fun gradientAngle(): Double {
        // Reduces the angle modulo 90 before converting, so 30 and 120 both give about 0.524
        // radians, while 90 gives 0 and the gradient runs purely horizontally. Kotlin's % keeps
        // the sign, so -30 stays -30.
        val angleNormalized = angle.toDouble() % 90.0
        val angleRadians = Math.toRadians(angleNormalized)
        return angleRadians
    }

    private fun updateGradient(width: Int, offset: Float) {
        // The gradient runs from (width*offset, 0) to one width further right and
        // height*tan(angle) down. With height 100 and angle 30, the end point sits about 57.7px
        // lower, which tilts the band.
        val shader = LinearGradient(
            width * offset, 0f, width * offset + width, height * tan(gradientAngle()).toFloat(),
            gradientColors,
            listOf(0.0f, 0.5f, 1.0f).toFloatArray(), Shader.TileMode.CLAMP
        )
        shimmerPaint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        // While loading, the image content is not drawn at all; only the placeholder fill is.
        if (loading) {
            when(style) {
                ShimmerStyle.SHIMMER ->drawShimmer(canvas)
                ShimmerStyle.SOLID -> drawSolid(canvas)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Only the animator of the configured style is started or cancelled, whether or not
        // loading is set.
        val animator = when(style) {
            ShimmerStyle.SHIMMER -> shimmerAnimator
            ShimmerStyle.SOLID -> solidAnimator
        }
        when(visibility) {
            View.VISIBLE -> {
                // Each time the view becomes visible, the animator starts again from the beginning
                // after a 500ms delay.
                animator.startDelay = startDelay
                animator.start()
            }
            View.GONE, View.INVISIBLE -> animator.cancel()
        }
    }

    /**
     * Only flips the flag and requests a redraw; starting and stopping animation is left to
     * visibility changes.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        invalidate()
    }

}
