/*
 * Builds cards that can show a live programme. Each view holder gets an overlay image, a one-line
 * title and a hidden progress bar, which are added to the card's media container and positioned
 * with a ConstraintSet. Programme items bind through the holder's unbind-then-bind path. Any other
 * item, or null, goes to bindCatalogItem. The superclass binding always runs last.
 */
package pl.draribex.mobile.tv.ui.presenter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.leanback.widget.Presenter
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.models.CatalogItemUiModel2
import app.ids.AgeRatingResources
import app.ids.ButtonResources
import app.ids.DimenRes
import app.ids.ResourceIds
import ids.TextStyleResources
import mapper.CatalogItemMapper
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import app.preview.DvbProgrammeItem
import pl.draribex.mobile.res.AppResources
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * Every created holder gets the same mapper, focus-update callback (a no-op by default) and weak
 * lifecycle reference.
 */
open class KeshetLiveCardPresenter(
    card: CardModifier = CardModifier.Default,
    media: MediaCardModifier = MediaCardModifier.Default,
    supportingText: LayoutModifier = LayoutModifier.Default,
    private val catalogItemMapper: CatalogItemMapper,
    private val handleFocusedProgrammeUpdate: (DvbProgrammeItem) -> Unit = {},
    private val lifecycle: WeakReference<Lifecycle>
) : AspectRatioCardPresenter(
    card = card,
    media = media,
    supportingText = supportingText
) {

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val binding = createBinding(parent)
        // Throws NullPointerException on a null parent, but only after createBinding has already
        // received it.
        val image = AppCompatImageView(parent!!.context).apply {
            id = ResourceIds.cardOverlay
            setBackgroundColor(
                Color.TRANSPARENT
            )
            foreground = parent.context.getDrawable(
                ButtonResources.focusForeground
            )
        }

        val progress = CarouselProgressBar(parent.context).apply {
            id = ResourceIds.cardProgress
            setProgressDrawable(
                AppResources.getDrawable(
                    AgeRatingResources.progressDrawable
                )
            )
            // Starts hidden; the view holder decides when to show it.
            isVisible = false
        }

        val title = AppCompatTextView(parent.context).apply {
            id = ResourceIds.cardTitle
            setTextAppearance(
                TextStyleResources.textAppearance
            )
            gravity = 17
            setLines(1)
            setSingleLine()
            // With a single line and marquee ellipsizing, long titles scroll instead of wrapping;
            // the scrolling runs only while the view is selected.
            ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        binding.cardMedia.container.apply layout@{
            // The image goes in at index 0 so it draws beneath the container's existing children.
            // Inserting the title at index 2 requires at least two children to be present at that
            // point, otherwise addView throws IndexOutOfBoundsException.
            addView(image, 0, ViewGroup.LayoutParams(-1, -1))
            addView(title, 2, ViewGroup.LayoutParams(0, -2))
            addView(progress, -1, ViewGroup.LayoutParams(-1, 3))

            // Cloning happens after the three views are added, so their ids are part of the copied
            // constraints. Inside this block, id and context resolve to the container, not the
            // ConstraintSet.
            val set = ConstraintSet().apply {
                clone(this@layout)
                connect(
                    title.id,
                    ConstraintSet.START,
                    id,
                    ConstraintSet.START,
                    context.resources.getDimensionPixelSize(DimenRes.marginDefault)
                )
                connect(
                    title.id,
                    ConstraintSet.END,
                    id,
                    ConstraintSet.END,
                    context.resources.getDimensionPixelSize(DimenRes.marginDefault)
                )
                // The title's bottom edge is tied to the progress bar's bottom, one bottom margin
                // above it, so the title sits just over the bar.
                connect(
                    title.id,
                    ConstraintSet.BOTTOM,
                    progress.id,
                    ConstraintSet.BOTTOM,
                    context.resources.getDimensionPixelSize(DimenRes.marginBottom)
                )
                // The progress bar is pinned to the container's start, end and bottom edges with
                // the default margin.
                connect(
                    progress.id,
                    ConstraintSet.START,
                    id,
                    ConstraintSet.START,
                    context.resources.getDimensionPixelSize(DimenRes.marginDefault)
                )
                connect(
                    progress.id,
                    ConstraintSet.END,
                    id,
                    ConstraintSet.END,
                    context.resources.getDimensionPixelSize(DimenRes.marginDefault)
                )
                connect(
                    progress.id,
                    ConstraintSet.BOTTOM,
                    id,
                    ConstraintSet.BOTTOM,
                    context.resources.getDimensionPixelSize(DimenRes.marginDefault)
                )
            }
            // Writes the merged constraints back to the container's children, replacing the
            // constraints they had when cloned.
            set.applyTo(this)
        }

        return KeshetLiveViewHolder(
            lifecycle = lifecycle,
            binding = binding,
            programmeImageView = image,
            programmeProgressIndicator = progress,
            programmeTextView = title,
            catalogItemMapper = catalogItemMapper,
            handleFocusedProgrammeUpdate = handleFocusedProgrammeUpdate
        )
    }

    // The holder unbinds and clears its own views before the superclass unbinds.
    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val holder = viewHolder as KeshetLiveViewHolder
        holder.unbind()
        holder.clearViews()
        super.unbindItem(viewHolder)
    }

    // Any non-null item that is not a CatalogItemUiModel2 throws ClassCastException here.
    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindItem(viewHolder, item as CatalogItemUiModel2?)
    }

    // For a programme item, unbind runs before every bind, including when a recycled holder is
    // bound again. Holders of another type skip both branches and get only the superclass binding.
    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        if (item is DvbProgrammeItem) {
            (viewHolder as? KeshetLiveViewHolder)?.let { liveHolder ->
                liveHolder.unbind()
                liveHolder.bind(item)
            }
        } else {
            (viewHolder as? KeshetLiveViewHolder)?.bindCatalogItem(item)
        }
        super.bindItem(viewHolder, item)
    }

    companion object
}
