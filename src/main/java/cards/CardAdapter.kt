/*
 * Shows catalog items as cards in a RecyclerView, and ListAdapter diffs each submitted list with
 * the item's DiffCallback. Each holder is built once with the views from the three modifiers
 * added, bind applies an item's actions to those views, and recycling calls unbind so the holder
 * can be reused. The same three modifier instances are shared by every holder.
 */
package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardLayoutAltBinding
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.addCompactCardViews
import pl.galverex.androidtv.catalog.core.card.addMediaCardViews
import pl.galverex.androidtv.catalog.core.card.addSupportingTextViews
import pl.galverex.androidtv.catalog.core.card.applyCompactCardActions
import pl.galverex.androidtv.catalog.core.card.applyMediaCardActions
import pl.galverex.androidtv.catalog.core.card.applySupportingTextActions
import pl.galverex.androidtv.catalog.core.card.hideMediaCardViews
import pl.galverex.androidtv.catalog.core.card.hideSupportingTextViews
import pl.galverex.androidtv.catalog.core.card.unbindCompactCardActions

class CardAdapter(private val card: CardModifier,private val media: MediaCardModifier, private val supportingText: LayoutModifier ) : ListAdapter<CatalogItemUiModel2, RecyclerView.ViewHolder>(
    CatalogItemUiModel2.CatalogItemDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CardViewHolder.Factory.create(
        parent,
        card,
        media,
        supportingText
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds a CardViewHolder, and it
        // ignores viewType.
        holder as CardViewHolder
        val item = getItem(position)
        holder.bind(item)
    }
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as CardViewHolder).unbind()
        super.onViewRecycled(holder)
    }


    class CardViewHolder private constructor(
        private val binding: CardLayoutAltBinding,
        private val card: CardModifier,
        private val media: MediaCardModifier,
        private val supportingText: LayoutModifier,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * For example, xAxis 16 and yAxis 9 give "H, 16:9", so the middle view's height follows
         * its width at that ratio; after that, the media, supporting text and card actions are
         * applied.
         */
        fun bind(item: CatalogItemUiModel2) {
            (binding.middle.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H, ${item.xAxis}:${item.yAxis}"
            media.applyMediaCardActions(binding.cardMedia, item)
            supportingText.applySupportingTextActions(binding.cardSupportingText, item)
            card.applyCompactCardActions(binding, item)
        }

        /**
         * Reverses what bind set up before the holder is reused for another item.
         */
        fun unbind() {
            card.unbindCompactCardActions(binding)
            media.hideMediaCardViews(binding.cardMedia)
            supportingText.hideSupportingTextViews(binding.cardSupportingText)
        }


        companion object Factory {
            fun create(parent: ViewGroup,
                       card: CardModifier,
                       media: MediaCardModifier,
                       supportingText: LayoutModifier,
            ): CardViewHolder {
                val binding = CardLayoutAltBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Views are added only here, once for each holder, while bind only applies the
                // item's actions to them.
                media.addMediaCardViews(binding.cardMedia)
                supportingText.addSupportingTextViews(binding.cardSupportingText)
                card.addCompactCardViews(binding)
                return CardViewHolder(binding, card,media,supportingText)
            }
        }


    }
}
