package app.catalog.card

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.BaseGridView

import app.binding2.CardLayoutBinding

import logging.Logger

internal fun applyCardLayout(binding: CardLayoutBinding, parent: ViewGroup?) {
    binding.applyAspectRatio(parent)
}

private fun CardLayoutBinding.applyAspectRatio(parent: ViewGroup?) {
    // Only a BaseGridView parent whose tag holds an AspectRatioSpec changes the card; any other parent
    // keeps the layout as inflated.
    val tagValue = (parent as? BaseGridView)?.tag as? AspectRatioCardPresenter.AspectRatioSpec

    tagValue?.let { tag ->
        Logger.log(tag.toString())

        middle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (tag is AspectRatioCardPresenter.AspectRatioSpec.WidthSpec)
                width = tag.value

            // The "H" prefix keeps the width fixed and makes the height follow the ratio. For
            // example, width 300 with ratio 16:9 gives a height of about 169.
            dimensionRatio = "H, ${tag.aspectRatio.ratioWidth}:${tag.aspectRatio.ratioHeight}"
        }
    }
}
