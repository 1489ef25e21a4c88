/*
 * Presents catalog items as cards built from a CardLayoutBinding, shaped by three modifiers that
 * every card made by this presenter shares. createBinding inflates the layout and sizes it from
 * the parent grid's tag through applyCardLayout. It then lets each modifier add its views.
 * bindItem applies each modifier's actions for the item and wraps the root view's focus listener
 * so that focus changes also reach the listener stored here. unbindItem undoes the binding: card
 * actions are unbound, and the media and supporting-text views are hidden rather than removed.
 */
package app.catalog.card

import android.view.LayoutInflater
import android.view.ViewGroup

import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier

import app.binding2.CardLayoutBinding

import app.catalog.models.CatalogItemUiModel2

import pl.galverex.androidtv.catalog.core.card.addCardViews
import pl.galverex.androidtv.catalog.core.card.addMediaCardViews
import pl.galverex.androidtv.catalog.core.card.addSupportingTextViews
import pl.galverex.androidtv.catalog.core.card.applyCardActions
import pl.galverex.androidtv.catalog.core.card.applyMediaCardActions
import pl.galverex.androidtv.catalog.core.card.applySupportingTextActions
import pl.galverex.androidtv.catalog.core.card.hideMediaCardViews
import pl.galverex.androidtv.catalog.core.card.hideSupportingTextViews
import pl.galverex.androidtv.catalog.core.card.unbindCardActions
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import pl.galverex.androidtv.catalog.presenter.BasePresenter
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView

/**
 * Each modifier falls back to its Default instance when no argument is given.
 */
open class AspectRatioCardPresenter(
    private val card: CardModifier = CardModifier.Default,
    private val media: MediaCardModifier = MediaCardModifier.Default,
    private val supportingText: LayoutModifier = LayoutModifier.Default
) : BasePresenter(), FocusablePresenter {
    /**
     * Read through getFocusListener on each focus event instead of being captured at bind time, so
     * a later setFocusListener call also affects cards that are already bound.
     */
    private var focusListener: ((Boolean) -> Unit)? = null

    /**
     * Size and image ratio for a card row, read from the row view's tag. Only WidthSpec sets a fixed
     * width; HeightSpec carries a value that the layout code never reads.
     */
    sealed class AspectRatioSpec(
        open val value: Int,
        open val aspectRatio: AspectRatioImageView.AspectRatioAttributes
    ) {
        data class HeightSpec(
            override val value: Int,
            val attributes: AspectRatioImageView.AspectRatioAttributes
        ) : AspectRatioSpec(
            value = value,
            aspectRatio = attributes
        )

        /**
         * The width is also passed up as value, which applyAspectRatio writes to the middle view's
         * width; the attributes supply the ratio.
         */
        data class WidthSpec(
            val width: Int,
            val attributes: AspectRatioImageView.AspectRatioAttributes
        ) : AspectRatioSpec(
            value = width,
            aspectRatio = attributes
        )
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The cast is unchecked: a non-null item of another type throws ClassCastException, while
        // null goes through and the overload below binds nothing.
        bindItem(viewHolder, item as CatalogItemUiModel2?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        // The cast holds only for holders whose binding came from this presenter's createBinding.
        val binding = viewHolder.binding as CardLayoutBinding
        card.unbindCardActions(binding)
        media.hideMediaCardViews(binding.cardMedia)
        supportingText.hideSupportingTextViews(binding.cardSupportingText)
    }

    override fun createBinding(parent: ViewGroup?): CardLayoutBinding {
        // The parent is passed without attaching, so it only supplies layout params and the
        // adapter adds the view itself.
        val binding = CardLayoutBinding.inflate(LayoutInflater.from(parent?.context), parent, false)

        // This runs once per created binding, so the grid tag is read when the card is created,
        // not each time an item is bound.
        applyCardLayout(binding = binding, parent = parent)

        // Views are added in this order: media, then supporting text, then the card as a whole.
        media.addMediaCardViews(binding.cardMedia)
        supportingText.addSupportingTextViews(binding.cardSupportingText)
        card.addCardViews(binding)

        return binding
    }

    override fun setFocusListener(listener: ((Boolean) -> Unit)?) {
        focusListener = listener
    }

    fun getFocusListener(): ((Boolean) -> Unit)? {
        return focusListener
    }

    open fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        item?.let {
            viewHolder.binding as CardLayoutBinding

            (viewHolder.binding as CardLayoutBinding).apply {
                // The card modifier gets the whole binding, while the media and supporting-text
                // modifiers get only their own sub-bindings.
                card.applyCardActions(this, it)
                media.applyMediaCardActions(cardMedia, it)
                supportingText.applySupportingTextActions(cardSupportingText, it)
            }

            // The current listener is captured before it is replaced, so the new lambda can pass
            // each event on to it.
            val onFocusChangeListener = viewHolder.binding.root.onFocusChangeListener

            // Keeps the existing listener and additionally reports the focus state
            viewHolder.binding.root.setOnFocusChangeListener { v, hasFocus ->
                onFocusChangeListener.onFocusChange(v, hasFocus)
                // When no focus listener is set, only the captured listener runs.
                getFocusListener()?.invoke(hasFocus)
            }
        }
    }
}
