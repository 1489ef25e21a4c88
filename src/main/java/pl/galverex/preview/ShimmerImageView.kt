/*
 * Image view that paints a placeholder animation over its whole area, instead of its drawable,
 * while setLoading(true) is in effect. The style attribute picks SHIMMER, a three-stop gradient
 * band swept across by shimmerAnimator, or SOLID, a base-color rectangle whose color filter pulses
 * via solidAnimator. The chosen animator starts after a 500 ms delay whenever onVisibilityChanged
 * reports VISIBLE, whatever the loading flag is. It is cancelled on INVISIBLE or GONE, and cancels
 * itself on any frame where the view is detached. Each frame rebuilds the shader or color filter
 * and invalidates, and onDraw paints with the current paint.
 */
package pl.galverex.preview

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
import kotlin.math.round
import kotlin.math.tan
import theme.ThemeUtils

open class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val startColor: Int
    private val endColor: Int
    private val gradientAngle: Int
    private val animationDuration: Long
    private val startDelay: Long = 500L

    private val shimmerPaint: Paint
    private val solidPaint: Paint

    private val shimmerAnimator: ValueAnimator
    private val solidAnimator: ValueAnimator

    private val baseColor: Int
    private val highlightColor: Int

    private val gradientMatrix = Matrix()
    private val gradientColors: IntArray

    private var loading = false

    private val style: Style

    enum class Style {
        SHIMMER,
        SOLID
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ShimmerImageView).apply {
            try {
                // The style index picks from declaration order: 0 is SHIMMER and 1 is SOLID. Any
                // other value throws ArrayIndexOutOfBoundsException.
                style = Style.values()[getInt(R.styleable.ShimmerImageView_style, 0)]
                startColor = getColor(R.styleable.ShimmerImageView_startColor, context.getColor(R.color.shimmer_start))
                endColor = getColor(R.styleable.ShimmerImageView_endColor, context.getColor(R.color.shimmer_end))
                // With startColor at both ends and endColor in the middle, the gradient is an
                // endColor band fading to startColor on each side.
                gradientColors = intArrayOf(startColor, endColor, startColor)
                shimmerPaint = Paint().apply {
                    isAntiAlias = true
                    // This zero-length gradient is only a starting shader; updateGradient replaces
                    // it on the first shimmer frame.
                    shader = LinearGradient(
                        0f, 0f, 0f, 0f,
                        gradientColors,
                        floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
                    )
                }
                gradientAngle = getInt(R.styleable.ShimmerImageView_gradientAngle, 30)

                baseColor = ThemeUtils.getColor(this@ShimmerImageView, R.attr.shimmerBaseColor)
                highlightColor = ThemeUtils.getColor(this@ShimmerImageView, R.attr.shimmerBaseColor)

                solidPaint = Paint().apply {
                    color = baseColor
                }
                animationDuration = getInt(R.styleable.ShimmerImageView_animationDuration, 1000).toLong()
            } finally {
                recycle()
            }
        }

        // The value is a fraction of the width used as the band's x offset. For width 400, the
        // gradient spans -600..-200 at -1.5 and 600..1000 at 1.5, so each sweep starts and ends
        // fully outside the view.
        shimmerAnimator = ValueAnimator.ofFloat(-1.5f, 1.5f).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                if (isAttachedToWindow) {
                    val animatedValue = it.animatedValue as Float
                    updateGradient(width, animatedValue)
                    invalidate()
                } else {
                    cancel()
                }
            }
        }

        // In REVERSE mode the highlight alpha goes 0 to 1 and back, so one full pulse lasts two
        // durations.
        solidAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                if (isAttachedToWindow) {
                    val animatedValue = it.animatedValue as Float
                    val shimmerColor = highlightColor.scaleAlpha(animatedValue)
                    solidPaint.colorFilter = PorterDuffColorFilter(shimmerColor, PorterDuff.Mode.SRC_ATOP)
                    invalidate()
                } else {
                    cancel()
                }
            }
            duration = animationDuration
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Only the alpha channel is scaled: alpha 200 with factor 0.5 rounds to 100, while red, green
     * and blue stay unchanged.
     */
    private fun Int.scaleAlpha(factor: Float): Int {
        return Color.argb(
            round(Color.alpha(this) * factor).toInt(),
            Color.red(this),
            Color.green(this),
            Color.blue(this)
        )
    }

    private fun drawPaint(canvas: Canvas?, paint: Paint) {
        canvas?.run {
            drawRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                paint
            )
        }
    }

    private fun drawShimmer(canvas: Canvas?) {
        drawPaint(canvas, shimmerPaint)
    }

    private fun drawSolid(canvas: Canvas?) {
        drawPaint(canvas, solidPaint)
    }

    private val gradientAngleRadians: Double
        get() = Math.toRadians((gradientAngle % 90).toDouble())

    // Shifts the gradient band horizontally by the given fraction of the width.
    private fun updateGradient(width: Int, factor: Float) {
        // The end point's y is height times tan(angle): with height 200 and the default 30
        // degrees, it is about 115.5, tilting the band.
        val translateX = width * factor
        shimmerPaint.shader = LinearGradient(
            translateX, 0f,
            width + translateX, height * tan(gradientAngleRadians).toFloat(),
            gradientColors,
            floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas?) {
        // While loading, the drawable is not drawn at all; only the placeholder rectangle is.
        if (loading) {
            when (style) {
                Style.SHIMMER -> drawShimmer(canvas)
                Style.SOLID -> drawSolid(canvas)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        val animator = when (style) {
            Style.SHIMMER -> shimmerAnimator
            Style.SOLID -> solidAnimator
        }
        when (visibility) {
            View.VISIBLE -> {
                animator.startDelay = startDelay
                animator.start()
            }
            View.INVISIBLE, View.GONE -> animator.cancel()
        }
    }

    /**
     * invalidate makes the next frame switch between placeholder and drawable. Animators are
     * started only by visibility changes, not here.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        invalidate()
    }
}
