/*
 * Sizes an image view to a fixed aspect ratio taken from XML attributes and, after each layout
 * pass, loads a remote image into itself with Coil. The init block parses the axis, primary and
 * secondary values into attributeValues, and onMeasure uses them to derive one dimension from the
 * other. When getImageRemoteUrl is set, every onLayout disposes the view's pending Coil request
 * and enqueues a new one for the URL it returns.
 */
package pl.galverex.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import logging.Logger

open class AspectRatioImageView(
    context: Context,
    attrs: AttributeSet?
) : ShimmerImageView(context, attrs) {

    enum class Axis(val value: Int) {
        HEIGHT(1),
        WIDTH(2);

        companion object {
            /**
             * Maps the attribute's integer to an Axis. Any other number, including the -1 default
             * used when the attribute is absent, throws IllegalArgumentException.
             */
            fun fromValue(value: Int) = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException()
        }
    }

    class AspectRatioValues(
        val axis: Axis,
        val primary: Int,
        val secondary: Int
    ) {}

    internal var attributeValues: AspectRatioValues? = null

    /**
     * Called on every layout pass to get the URL to load. While it is null, no image is requested.
     */
    var getImageRemoteUrl: (() -> String)? = null

    init {
        updateAttributes(attrs)
    }

    private fun parseAttributes(attrs: AttributeSet): AspectRatioValues {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView)
        val axis = Axis.fromValue(typedArray.getInt(R.styleable.AspectRatioImageView_axis, -1))
        // Primary and secondary default to -1 when absent and are not checked here.
        val primary = typedArray.getInt(R.styleable.AspectRatioImageView_primary, -1)
        val secondary = typedArray.getInt(R.styleable.AspectRatioImageView_secondary, -1)
        Logger.log("$axis $primary $secondary")
        typedArray.recycle()

        return AspectRatioValues(axis, primary, secondary)
    }

    private fun setImageBackground(childUrl: String) {
        // Disposing first stops an earlier request for this view from landing after the new one.
        coil.util.CoilUtils.dispose(this)

        val imageSingle = childUrl.buildUrl(this)
        val request = coil.request.ImageRequest.Builder(context).data(imageSingle).target(this).build()
        coil.Coil.imageLoader(context).enqueue(request)
    }

    fun updateAttributes(attrs: AttributeSet?) {
        // Null attrs leave any previously parsed values in place.
        if (attrs != null) {
            attributeValues = parseAttributes(attrs)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getImageRemoteUrl?.let {
            setImageBackground(it())
        }
    }

    /**
     * The sizes are unpacked from the specs with MeasureSpec before the arithmetic. HEIGHT derives
     * height from width: primary 16, secondary 9 and width 1600 give 900. Any other axis takes the
     * else branch, where the !! throws if no attributes were read.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int
        val height: Int

        if (attributeValues?.axis == Axis.HEIGHT) {
            width = MeasureSpec.getSize(widthMeasureSpec)
            height = width * attributeValues!!.secondary / attributeValues!!.primary
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec)
            width = height * attributeValues!!.primary / attributeValues!!.secondary
        }
        setMeasuredDimension(width, height)
    }
}
