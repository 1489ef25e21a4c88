/*
 * Coil image transformation that draws the input bitmap, centred, onto a new transparent bitmap
 * sized to the target's aspect ratio and clipped to a rounded rectangle with four separate corner
 * radii. The radii are checked at construction and feed the cache key, equality and hash. In
 * transform they build the clipping path. Each call allocates a fresh output bitmap and only reads
 * the input through a shader.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader

import androidx.core.graphics.createBitmap

import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.size.pxOrElse

import kotlin.math.roundToInt

/**
 * Clips the image to a rectangle with rounded corners.
 */
internal class RoundedCornersTransformation(
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomRightRadius: Float,
    private val bottomLeftRadius: Float,
) : ImageTransformation {

    init {
        // Negative radii are rejected with IllegalArgumentException when the object is built.
        require(topLeftRadius >= 0 && topRightRadius >= 0 && bottomRightRadius >= 0 && bottomLeftRadius >= 0) {
            "All radii must be >= 0."
        }
    }

    constructor(radius: Float) : this(radius, radius, radius, radius)

    /**
     * The cache key must uniquely identify a transformation instance. For example, this could
     * include the transformation's class name and any configurable properties like a radius.
     */
    override val cacheKey = "${RoundedCornersTransformation::class.java.name}-" +
        "$topLeftRadius,$topRightRadius,$bottomRightRadius,$bottomLeftRadius"

    override fun key() = cacheKey

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // The output keeps the target's aspect ratio, scaled to the input bitmap
        val scale = Scale.FILL
        // An undefined target dimension becomes Int.MIN_VALUE, and the output then keeps the
        // input's size along that axis.
        val dstWidth = if (size.isOriginal) input.width else size.width.pxOrElse { Int.MIN_VALUE }
        val dstHeight = if (size.isOriginal) input.height else size.height.pxOrElse { Int.MIN_VALUE }
        // With FILL the multiplier is the larger of the two target-to-input ratios. Input 400x300
        // and target 200x200 give max(0.5, 0.667), so the output is 200/0.667 = 300 by 300.
        val multiplier = DecodeUtils.computeSizeMultiplier(input.width, input.height, dstWidth, dstHeight, scale)
        val outputWidth = if (dstWidth == Int.MIN_VALUE) input.width else (dstWidth / multiplier).roundToInt()
        val outputHeight = if (dstHeight == Int.MIN_VALUE) input.height else (dstHeight / multiplier).roundToInt()
        // Falls back to ARGB_8888 when the input reports no config.
        val output = createBitmap(outputWidth, outputHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val path = Path()

        val canvas = Canvas(output).apply {
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // These offsets centre the input in the output. In the 400x300 to 300x300 example the
            // shader shifts by -50 horizontally and 0 vertically, which crops equally from both
            // sides.
            val translateX = (width - input.width) / 2f
            val translateY = (height - input.height) / 2f
            val matrix = Matrix().apply { setTranslate(translateX, translateY) }
            // CLAMP repeats edge pixels wherever the output extends past the input.
            val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                .apply { setLocalMatrix(matrix) }

            paint.shader = shader
        }

        // Path.addRoundRect expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The last two pairs here are placed in the order bottom-right, then
        // bottom-left.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius,
        )

        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())

        path.apply {
            addRoundRect(rectF, radii, Path.Direction.CW)
        }

        // Filling the path with the shader paint is what does the clipping: pixels outside the
        // rounded rectangle stay transparent.
        canvas.drawPath(path, paint)
        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeftRadius == other.topLeftRadius &&
            topRightRadius == other.topRightRadius &&
            bottomRightRadius == other.bottomRightRadius &&
            bottomLeftRadius == other.bottomLeftRadius
    }

    override fun hashCode(): Int {
        var result = topLeftRadius.hashCode()
        result = 31 * result + topRightRadius.hashCode()
        result = 31 * result + bottomRightRadius.hashCode()
        result = 31 * result + bottomLeftRadius.hashCode()
        return result
    }
}
