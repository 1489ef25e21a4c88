/*
 * Builds a horizontal row made of an age-rating icon followed by one text bubble for each
 * non-empty metadata string, with invisible spacing between the children. setupBubbleData adds the
 * children in a fixed order: rating, genres, year, countries, duration. It then hides the whole
 * row when no field carries data. The children are appended to any already present rather than
 * replacing them.
 */
package pl.draribex.mobile.tv.ui.gui.details.description.ui

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import bubble.BubbleTextView
import app.ids.DimenRes
import pl.draribex.mobile.tv.ui.gui.details.description.DescriptionBubbleMetaData
import pl.draribex.mobile.tv.utils.binding.setAgeRatingImage

class DescriptionBubbleInfoContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL

        // The divider is a shape with only a width and zero alpha, so it spaces the children apart
        // without drawing anything visible.
        val divider = ShapeDrawable()
        divider.intrinsicWidth = context.resources.getDimensionPixelSize(DimenRes.dividerWidth)
        divider.alpha = 0

        dividerDrawable = divider
        // MIDDLE puts the gap only between children, not before the first one or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    private fun visibilityFor(descriptionBubbleMetaData: DescriptionBubbleMetaData): Int =
        if (hasAnyData(descriptionBubbleMetaData)) VISIBLE else GONE

    private fun createImageView(): AppCompatImageView = AppCompatImageView(context).apply {
        layoutParams = getRatingLayoutParams()
    }

    /**
     * An empty string yields null, so callers skip it and no empty bubble is added.
     */
    private fun createTextView(text: String): BubbleTextView? =
        if (text.isNotEmpty()) {
            BubbleTextView(context).apply { this.text = text }
        } else {
            null
        }

    private fun createRatingView(rating: Int) = createImageView().apply {
        setAgeRatingImage(this, rating)
    }

    /**
     * Rating counts only when above zero; for example, all strings empty and rating 0 gives GONE.
     */
    private fun hasAnyData(descriptionBubbleMetaData: DescriptionBubbleMetaData): Boolean =
        with(descriptionBubbleMetaData) {
            genres.isNotEmpty()
                    || year.isNotEmpty()
                    || countries.isNotEmpty()
                    || duration.isNotEmpty()
                    || rating > 0
        }

    /**
     * The same dimension is used for width and height, so the icon is square.
     */
    private fun getRatingLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            context.resources.getDimensionPixelSize(DimenRes.ratingIconSize),
            context.resources.getDimensionPixelSize(DimenRes.ratingIconSize)
        )
    }

    private fun setupVisibilityBasedOnData(descriptionBubbleMetaData: DescriptionBubbleMetaData) {
        visibility = visibilityFor(descriptionBubbleMetaData)
    }

    fun setupBubbleData(descriptionBubbleMetaData: DescriptionBubbleMetaData) {
        // The rating icon is always added, even for rating 0. Only the container-wide visibility
        // check can hide it.
        addView(createRatingView(descriptionBubbleMetaData.rating))
        createTextView(descriptionBubbleMetaData.genres)?.let { addView(it) }
        createTextView(descriptionBubbleMetaData.year)?.let { addView(it) }
        createTextView(descriptionBubbleMetaData.countries)?.let { addView(it) }
        createTextView(descriptionBubbleMetaData.duration)?.let { addView(it) }
        setupVisibilityBasedOnData(descriptionBubbleMetaData)
    }
}
