package pl.draribex.mobile.tv.ui.gui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import com.google.android.material.color.MaterialColors
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.ids.ButtonResources
import app.ids.ColorResources
import ids.ShimmerStyleable
import kotlin.math.tan

/**
 * An ImageView widget that supports both a shimmer and a solid colour loading effect.
 */
open class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A shimmer that continuously loops diagonally across this view.
     *
     * The shimmer is a gradient that includes [baseColor] and [highlightColor].
     *
     * @see ShimmerStyleable.ShimmerImageView_duration
     */
    private val shimmerAnimator: ValueAnimator

    /**
     * The base colour of the shimmer gradient strip.
     *
     * @see ShimmerStyleable.ShimmerImageView_baseColor
     */
    @ColorInt
    private val baseColor: Int

    /**
     * The highlight colour of the shimmer gradient strip.
     *
     * @see ShimmerStyleable.ShimmerImageView_highlightColor
     */
    @ColorInt
    private val highlightColor: Int

    /**
     * The colour gradient used in the shimmer.
     */
    @ColorInt
    private val gradientColors: IntArray

    /**
     * A [Paint] instance containing a [LinearGradient] shader to create the shimmer effect.
     */
    private var gradientPaint: Paint

    /**
     * The angle, in degrees, that the gradient should be rotated.
     */
    private val angle: Int

    /**
     * The solid colour that is drawn when [style] is set to [Style.SOLID].
     */
    @ColorInt
    private val solidColor: Int

    /**
     * The colour that is applied over [solidPaint] as a colour filter with an animated alpha.
     */
    @ColorInt
    private val tintColor: Int

    /**
     * The [Paint] instance used to draw the [solidColor].
     */
    private val solidPaint: Paint

    /**
     * An [ValueAnimator] that is used to fade the [solidColor] in and out.
     */
    private val solidAnimator: ValueAnimator

    /**
     * The one-way duration, in milliseconds, of the shimmer animation.
     */
    private var duration: Long

    /**
     * Allocated once in init and never changed here.
     */
    private val matrix: Matrix

    /**
     * The delay before either [shimmerAnimator] or [solidAnimator] runs after this view becomes
     * visible.
     */
    private val startDelay = 500L

    /**
     * Set to true in order for this view to draw [style].
     */
    var loading = false
        set(value) {
            field = value
            // Redraw at once so onDraw switches between the loading fill and the image.
            invalidate()
        }

    /** The [Style] of this shimmer widget. */
    private val style: Style

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ShimmerStyleable.ShimmerImageView)
        try {
            // The style attribute is an index into Style; 0 is SHIMMER, and a value outside the
            // enum range throws.
            style = Style.values()[typedArray.getInt(ShimmerStyleable.ShimmerImageView_style, 0)]

            baseColor = typedArray.getColor(
                ShimmerStyleable.ShimmerImageView_baseColor,
                context.getColor(ButtonResources.shimmerBase)
            )
            highlightColor = typedArray.getColor(
                ShimmerStyleable.ShimmerImageView_highlightColor,
                context.getColor(ButtonResources.shimmerHighlight)
            )
            // Base, highlight, base at stops 0, 0.5 and 1 gives a strip bright in the middle and
            // fading to the base colour at both edges.
            gradientColors = listOf(baseColor, highlightColor, baseColor).toIntArray()
            gradientPaint = Paint().apply {
                isAntiAlias = true
                // A zero-length placeholder; updateGradient replaces it with real coordinates on
                // every shimmer frame.
                shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    0f,
                    gradientColors,
                    listOf(0f, 0.5f, 1f).toFloatArray(),
                    Shader.TileMode.CLAMP
                )
            }
            // Defaults to 30 degrees; getAngleRadians takes it modulo 90, so 120 behaves like 30.
            angle = typedArray.getInt(ShimmerStyleable.ShimmerImageView_angle, 30)

            // The solid colour we will use blended with the tint colour.
            solidColor = MaterialColors.getColor(this, ColorResources.shimmerSolidColor)
            tintColor = ContextCompat.getColor(context, ButtonResources.shimmerTint)

            // Paint to apply the above solid colour.
            solidPaint = Paint().apply {
                color = solidColor
            }

            // Duration of one cycle of either animation.
            duration = typedArray.getInt(ShimmerStyleable.ShimmerImageView_duration, 1000).toLong()
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        matrix = Matrix()

        // The ValueAnimator that will move the gradient strip diagonally across the view.
        shimmerAnimator = ValueAnimator.ofFloat(-1.5f, 1.5f).apply {
            duration = this@ShimmerImageView.duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@ShimmerImageView::onShimmerUpdate)
        }

        // The ValueAnimator that fades the tint colour filter of solidPaint in and out.
        solidAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(this@ShimmerImageView::onSolidUpdate)
            duration = this@ShimmerImageView.duration
            // REVERSE makes the tint fade in then back out, so one full pulse takes twice the
            // duration.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    @ColorInt
    private fun withAlpha(@ColorInt color: Int, factor: Float): Int {
        // Scales only the alpha; a tint alpha of 255 at factor 0.5 gives 128 after rounding.
        return Color.argb(
            Math.rint((Color.alpha(color) * factor).toDouble()).toFloat().toInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    private fun drawFill(canvas: Canvas?, paint: Paint) {
        canvas?.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            paint
        )
    }

    private fun drawShimmer(canvas: Canvas?) {
        drawFill(canvas, gradientPaint)
    }

    private fun drawSolid(canvas: Canvas?) {
        drawFill(canvas, solidPaint)
    }

    private fun getAngleRadians(): Double {
        // Taken modulo 90 to keep tan finite; exactly 90 becomes 0, a horizontal gradient.
        return Math.toRadians(angle.toDouble() % 90f)
    }

    private fun updateGradient(viewWidth: Int, animatedFraction: Float) {
        val shaderWidth = viewWidth.toFloat()
        val dx = shaderWidth * animatedFraction
        // Vertical rise across the view height; at 30 degrees and height 100, dy is about 57.7.
        val dy = tan(getAngleRadians()).toFloat() * height
        // The strip is one view width wide, offset horizontally by dx; at fraction 0.5 and width
        // 200 it spans 100 to 300.
        val gradient = LinearGradient(
            dx,
            0f,
            dx.plus(shaderWidth),
            dy,
            gradientColors,
            listOf(0f, 0.5f, 1f).toFloatArray(),
            Shader.TileMode.CLAMP
        )
        gradientPaint.shader = gradient
    }

    /**
     * While loading, the image itself is not drawn; only the chosen fill covers the whole canvas.
     */
    override fun onDraw(canvas: Canvas) {
        if (loading) {
            when (style) {
                Style.SHIMMER -> drawShimmer(canvas)
                Style.SOLID -> drawSolid(canvas)
                else -> {}
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int
    ) {
        // Only the animator for the configured style is ever started or cancelled.
        val animator = when (style) {
            Style.SHIMMER -> shimmerAnimator
            Style.SOLID -> solidAnimator
        }

        when (visibility) {
            View.VISIBLE -> {
                // Delayed so short loads finish before any animation appears.
                animator.startDelay = startDelay
                animator.start()
            }
            View.INVISIBLE, View.GONE -> {
                animator.cancel()
            }
        }
    }

    private fun onShimmerUpdate(animator: ValueAnimator) {
        // Cancels itself when detached, so an infinite animator stops when the view leaves the
        // window.
        if (isAttachedToWindow) {
            val fraction = animator.animatedValue as Float
            updateGradient(width, fraction)
            invalidate()
        } else {
            animator.cancel()
        }
    }

    private fun onSolidUpdate(animator: ValueAnimator) {
        if (isAttachedToWindow) {
            val fraction = animator.animatedValue as Float
            val blended = withAlpha(tintColor, fraction)

            // SRC_ATOP paints the tint only over the solid colour already drawn, with strength
            // given by the animated alpha.
            solidPaint.colorFilter = PorterDuffColorFilter(blended, PorterDuff.Mode.SRC_ATOP)
            invalidate()
        } else {
            animator.cancel()
        }
    }

    enum class Style {
        SHIMMER,
        SOLID
    }
}
