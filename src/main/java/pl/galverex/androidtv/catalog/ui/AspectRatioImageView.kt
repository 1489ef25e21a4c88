/*
 * Sizes an image view to a fixed aspect ratio and loads a remote image into it through Coil. The
 * axis and ratio are read from XML attributes once, during construction, into attributeValues, and
 * onMeasure uses them to compute one side from the other. After every layout pass, onLayout asks
 * getImageRemoteUrl for a URL and enqueues a new request, disposing the previous one first so that
 * only the latest request is tracked; detaching from the window disposes it too.
 */
package pl.galverex.androidtv.catalog.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.catalog.util.resizePlaceholders
import logging.Logger
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import pl.galverex.androidtv.catalog.AttrStyleableIds

open class AspectRatioImageView(context: Context, attrs: AttributeSet?) : ShimmerImageView(context, attrs) {

    enum class Axis(val value: Int) {
        HEIGHT(1),
        WIDTH(2);

        companion object {
            /**
             * A raw value that matches no entry throws IllegalArgumentException, including the -1
             * default used when the axis attribute is missing, so an inflated view must declare
             * axis.
             */
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: throw IllegalArgumentException()
        }
    }

    class AspectRatioAttributes(val axis: Axis, val ratioWidth: Int, val ratioHeight: Int)

    /**
     * Stays null when the view is built without an AttributeSet, but onMeasure dereferences it
     * with !!, so it must be set before the first measure pass.
     */
    var attributeValues: AspectRatioAttributes? = null
    /**
     * Queried on every layout rather than stored as a URL, so the source can change between
     * layouts; while it is null, no image is requested.
     */
    var getImageRemoteUrl: (() -> String?)? = null
    var disposable: Disposable? = null

    init {
        loadAttributes(attrs)
    }

    private fun readAttributeValues(attributeSet: AttributeSet): AspectRatioAttributes {
        var axis: Axis
        var ratioWidth: Int
        var ratioHeight: Int

        val array = context.obtainStyledAttributes(
            attributeSet,
            AttrStyleableIds.AspectRatioImageView
        )
        axis = Axis.fromValue(
            array.getInt(
                AttrStyleableIds.AspectRatioImageView_axis, -1
            )
        )
        ratioWidth = array.getInt(
            AttrStyleableIds.AspectRatioImageView_ratioWidth, -1
        )
        ratioHeight = array.getInt(
            AttrStyleableIds.AspectRatioImageView_ratioHeight, -1
        )
        Logger.log("$axis $ratioWidth $ratioHeight")
        array.recycle()

        return AspectRatioAttributes(axis, ratioWidth, ratioHeight)
    }

    private fun setImageBackground(url: String?) {
        // Cancels the request from the previous layout so that an older, slower load cannot land
        // in this view after a newer one.
        disposable?.dispose()
        val urlWithQueryParams = resizePlaceholders(url, this)
        disposable = Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(urlWithQueryParams)
                .target(this)
                .build()
        )
    }

    fun loadAttributes(attributeSet: AttributeSet?) {
        attributeSet?.run {
            attributeValues = readAttributeValues(this)
        }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getImageRemoteUrl?.let { setImageBackground(it.invoke()) }
    }

    /**
     * The sizes are taken from the incoming measure specs, without their mode bits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // One side follows from the other through the configured ratio
        if (attributeValues?.axis == Axis.HEIGHT) {
            // Integer division truncates: width 300 at a 16:9 ratio gives 300 * 9 / 16 = 2700 / 16
            // = 168.
            height = width * attributeValues!!.ratioHeight / attributeValues!!.ratioWidth
        } else {
            // Any axis other than HEIGHT keeps the height and derives the width: height 180 at
            // 16:9 gives 180 * 16 / 9 = 320. A ratio part of 0 used as a divisor here or above
            // throws ArithmeticException.
            width = height * attributeValues!!.ratioWidth / attributeValues!!.ratioHeight
        }
        setMeasuredDimension(width, height)
    }

}
