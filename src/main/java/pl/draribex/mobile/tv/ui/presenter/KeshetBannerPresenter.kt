/*
 * Shows a hero banner built from the first catalog item of a bound card and routes its three
 * buttons to callbacks. createViewHolder inflates the banner and sets the button labels.
 * bindBanner fills the holder with the item and attaches focus and click listeners. Play and
 * restart go to the action listener, and more-info goes to the details navigator. For a live
 * programme item it also re-binds on each programme update, hides more-info and binds the
 * programme details.
 */
package pl.draribex.mobile.tv.ui.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.models.CatalogItemUiModel2
import com.google.android.material.button.MaterialButton
import app.databinding.HeroBannerBinding
import app.koin2.KoinAware
import app.ids.ResourceIds2
import app.card.oneline.CardState
import pl.draribex.mobile.tv.utils.setTextRes
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackPresenter
import pl.galverex.androidtv.catalog.presenter.PresenterViewHolder
import app.preview.DvbProgrammeItem
import java.lang.ref.WeakReference

class KeshetBannerPresenter(
    private val lifecycle: WeakReference<*>,
    private var detailsNavigator: ItemSelectionListener?,
    val playbackTracker: CatalogActionListener?,
    private val actionListener: BannerActionListener?
) : DataBoundLeanbackPresenter(), KoinAware {

    /**
     * Holds each programme-update listener strongly, keyed by holder, so the WeakReference handed
     * to addListener still has its lambda while the entry exists; binding the same holder again
     * replaces its entry.
     */
    private val liveItemListeners = mutableMapOf<KeshetBannerViewHolder, Any?>()

    /**
     * Stores the referent and returns the same reference, so the call can wrap the argument
     * inline.
     */
    private fun <T> retainListener(holder: KeshetBannerViewHolder, ref: WeakReference<T>): WeakReference<T> {
        liveItemListeners[holder] = ref.get()
        return ref
    }

    /**
     * Play and restart callbacks receive the context of the clicked button view.
     */
    interface BannerActionListener {
        fun onPlay(context: Context, item: CatalogItemUiModel2)
        fun onRestart(context: Context, item: CatalogItemUiModel2)
        fun onLiveItemSelected(item: DvbProgrammeItem)
    }

    /**
     * All three buttons are labelled here once per holder, so binding never has to set their text.
     */
    override fun createViewHolder(parent: ViewGroup?): KeshetBannerViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = HeroBannerBinding.inflate(inflater, parent, false)
        binding.playButton.setTextRes(ResourceIds2.playLabel)
        binding.restartButton.setTextRes(ResourceIds2.playLabel)
        binding.moreInfoButton.setTextRes(ResourceIds2.commonDetails)

        return KeshetBannerViewHolder(lifecycle, binding, actionListener)
    }

    /**
     * A null card binds nothing. An empty or null adapter list leaves catalogItem null, but
     * listeners are still attached: clicks and focus then do nothing and more-info stays visible.
     */
    fun bindBanner(viewHolder: PresenterViewHolder, item: CardState?) {
        if (item != null) {
            val items = item.adapter.unmodifiableList<CatalogItemUiModel2>() ?: emptyList()
            val catalogItem = items.firstOrNull()
            // Throws ClassCastException if the holder's binding is not a KeshetBannerViewHolder.
            val holder = viewHolder.binding as KeshetBannerViewHolder

            if (catalogItem != null) {
                holder.item = catalogItem
                holder.bindBannerItem(holder.binding, catalogItem)
                if (catalogItem is DvbProgrammeItem) {
                    // Re-binds the banner whenever the live programme reports an update
                    catalogItem.addListener(retainListener(holder, WeakReference { updatedItem ->
                        holder.bindBannerItem(holder.binding, updatedItem)
                    }))
                }
            }

            // Runs for every focus gain and loss on any of the three buttons, creating a new
            // ConvertedVodItem wrapper on each call.
            holder.binding.bindFocusListeners { hasFocus ->
                val selectedItem = catalogItem ?: return@bindFocusListeners
                val wrapper = ConvertedVodItem(selectedItem)
                selectedItem.notifyListener(hasFocus, wrapper, playbackTracker)
            }

            // Re-binding replaces all three click listeners, so clicks always act on the item from
            // the latest bind.
            holder.binding.bindClickListeners(catalogItem)
            holder.binding.moreInfoButton.isVisible = catalogItem !is DvbProgrammeItem

            if (catalogItem is DvbProgrammeItem) {
                holder.bindProgramme(catalogItem)
            }
        }
    }

    override fun bindViewHolder(viewHolder: PresenterViewHolder, item: Any?) {
        // Any non-null item that is not a CardState throws ClassCastException here; null passes
        // through and binds nothing.
        bindBanner(viewHolder, item as CardState?)
    }

    private fun HeroBannerBinding.bindClickListeners(item: CatalogItemUiModel2?) {
        playButton.setOnClickListener { onPlayClick(item, this@KeshetBannerPresenter, it) }
        restartButton.setOnClickListener { onRestartClick(item, this@KeshetBannerPresenter, it) }
        moreInfoButton.setOnClickListener { onMoreInfoClick(item, this@KeshetBannerPresenter, it) }
    }

    /**
     * A click does nothing when the item is null or no action listener was given.
     */
    private fun onPlayClick(item: CatalogItemUiModel2?, presenter: KeshetBannerPresenter, view: View) {
        if (item != null) {
            presenter.actionListener?.onPlay(view.context, item)
        }
    }

    private fun onRestartClick(item: CatalogItemUiModel2?, presenter: KeshetBannerPresenter, view: View) {
        if (item != null) {
            presenter.actionListener?.onRestart(view.context, item)
        }
    }

    /**
     * Opens details through the navigator, which may be swapped at runtime because the field is a
     * var.
     */
    private fun onMoreInfoClick(item: CatalogItemUiModel2?, presenter: KeshetBannerPresenter, view: View) {
        if (item != null) {
            presenter.detailsNavigator?.onItemSelected(item, false)
        }
    }

    /**
     * Shares one callback across the three buttons, so focus moving between them reports a loss
     * and then a gain.
     */
    private fun HeroBannerBinding.bindFocusListeners(
        listener: (Boolean) -> Unit
    ) {
        playButton.setFocusListener(listener)
        restartButton.setFocusListener(listener)
        moreInfoButton.setFocusListener(listener)
    }

    private fun MaterialButton.setFocusListener(
        listener: (Boolean) -> Unit
    ) {
        setOnFocusChangeListener { view, hasFocus ->
            view.invokeFocusListener(listener, hasFocus)
        }
    }

    private fun View.invokeFocusListener(
        listener: (Boolean) -> Unit,
        hasFocus: Boolean
    ) {
        listener(hasFocus)
    }

}
