/*
 * Presents a single catalog tile in a circular-item layout, sized from the AspectRatioSpec that
 * its parent grid carries in its tag. createBinding inflates the layout and runs setupView once
 * per holder. bindItem hands the model to bindData, which defers the view-model assignment, image,
 * badge, progress, title and click handler to a post on infoLayout. Focus changes on infoLayout
 * are forwarded to the bound view model together with parentCallback, and clicks go to
 * clickListener. unbindItem drops the click handler before the base cleanup runs.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseGridView
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.content.TimedContentItem
import app.catalog.content.VodContentItem
import databinding.CircleCatalogItemBinding
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.utils.binding.bindBadge
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import pl.galverex.androidtv.catalog.utils.binding.setProgressValue
import util.applyTileTitleStyle

class CircleCatalogSectionPresenter(
    var clickListener: ItemSelectionListener? = null,
    private val parentCallback: CatalogActionListener? = null,
) : BasePresenter() {

    private var focusListener: ((Boolean) -> Unit)? = null

    private fun setupView(binding: CircleCatalogItemBinding, parent: ViewGroup?) {
        // Sizing runs only when the parent is a leanback grid whose tag holds a spec, such as the
        // specs GridSectionPresenter and OneLineCircleSectionPresenter store as list tags.
        // Otherwise the layout keeps its own params.
        if (parent is BaseGridView) {
            val spec = parent.tag as? AspectRatioCardPresenter.AspectRatioSpec
            spec?.apply {
                Logger.log(toString())
                binding.card.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.apply {
                        // Only a WidthSpec fixes the width. The "H, w:h" ratio then makes
                        // ConstraintLayout derive the height, so a width of 344 with ratio 1:1
                        // gives a height of 344.
                        if (spec is AspectRatioCardPresenter.AspectRatioSpec.WidthSpec) {
                            width = spec.value
                        }
                        dimensionRatio =
                            "H, " + spec.aspectRatio.ratioWidth + ":" + spec.aspectRatio.ratioHeight
                    }
                    layoutParams = params
                }
            }
        }

        binding.infoLayout.setOnFocusChangeListener { _, hasFocus ->
            focusListener?.invoke(hasFocus)
            binding.getViewModel()?.let { viewModel ->
                viewModel.notifyListener(hasFocus, viewModel, parentCallback)
            }
        }


    }

    private fun bindItemViews(
        binding: CircleCatalogItemBinding,
        item: CatalogItemUiModel2
    ) {
        // Posting defers the image load to a later pass of the main looper, after this call
        // returns.
        binding.image.post{
            binding.image.loadImageFor(item.imageUiModel.itemImageUri, scaleType = ImageView.ScaleType.CENTER_CROP)
        }

        bindBadge(binding.badgeTextView, item.productBadges?.firstOrNull())
        setProgressValue(binding.sectionMainProgressBar, item.playTime, item.durationSecs)
        binding.title.text = getTitle(item)
        binding.title.applyTileTitleStyle(item.showTileTitle)
    }

    /**
     * VodContentItem and any other model use title. Only TimedContentItem goes through
     * getDisplayTitle.
     */
    private fun getTitle(item: CatalogItemUiModel2) =
        if (item is VodContentItem) {
            item.title
        } else if (item is TimedContentItem) {
            item.getDisplayTitle()
        } else {
            item.title
        }

    override fun createBinding(parent: ViewGroup?): CircleCatalogItemBinding {
        val binding = DataBindingUtil.inflate<CircleCatalogItemBinding>(
            LayoutInflater.from(parent?.context),
            LayoutIds.circleCatalogItem,
            parent,
            false
        )
        setupView(binding, parent)
        return binding
    }

    fun bindData(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        item?.let {
            val binding = viewHolder.binding as CircleCatalogItemBinding

            // The whole bind is posted, so the view model and views update only after bindData
            // returns. A quick rebind queues a second runnable, which runs later with the newer
            // item.
            binding.infoLayout.post {
                Logger.log("onBindViewHolder")
                binding.setViewModel(it)
                bindItemViews(binding, item)

                binding.infoLayout.setOnClickListener { _ ->
                    clickListener?.onItemSelected(it, false)
                }
            }
        }

    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The non-null cast means a null item throws here, even though bindData itself accepts
        // null.
        bindData(viewHolder, item as CatalogItemUiModel2)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as CircleCatalogItemBinding).infoLayout.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }
}
