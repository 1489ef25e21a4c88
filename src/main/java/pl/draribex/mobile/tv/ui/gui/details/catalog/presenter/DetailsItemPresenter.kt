/*
 * Binds a CatalogItemState into the hero header of a details screen. The description is rendered
 * from HTML, the two metadata views are filled, and the second button shows an icon that follows
 * the item's favourites state. Focus changes on either button go through notifyListener to
 * detailsTarget. Clicks and the end of the countdown go to actionListener as play or details
 * requests. Each bind installs a ChangeListener on the item, so later favourites changes repaint
 * the icon on that view holder. The autoplay countdown is then started or stopped according to the
 * item's autoplay flag.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import app.databinding.HeroBinding
import catalog.items.CatalogItemState
import app.catalog.models.CatalogItemUiModel2
import pl.draribex.mobile.tv.ui.autoplay.AutoPlayButton
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import pl.draribex.mobile.tv.ui.presenter.ConvertedVodItem
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.presenter.BindingViewHolder
import pl.galverex.androidtv.catalog.presenter.ItemPresenter
import res.DrawableIds
import app.ids.ResourceIds2
import pl.galverex.android.i18n.I18nManager

class DetailsItemPresenter(
    private var contentPresenter: ItemSelectionListener?,
    val detailsTarget: CatalogActionListener?,
    val actionListener: ItemActionListener?
) : ItemPresenter<CatalogItemState, HeroBinding>() {

    override fun createBinding(parent: ViewGroup?): HeroBinding {
        val binding = HeroBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        // These labels do not depend on the bound item, so they are set once when the binding is
        // created rather than on every bind.
        binding.autoPlayButton.setButtonTextRes(ResourceIds2.autoPlayText)
        binding.playButton.text = I18nManager.getStringResource(ResourceIds2.addToListLabel)

        return binding
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<HeroBinding>, item: CatalogItemState?) {
        // A null item leaves the view holder untouched, so listeners and timer from an earlier
        // bind stay in place.
        if (item != null) {
            // FROM_HTML_MODE_COMPACT turns markup in the description into styled text instead of
            // showing raw tags, and separates block elements with single line breaks.
            viewHolder.binding.titleView.text = HtmlCompat.fromHtml(
                item.catalogItemUiModel.description, HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            viewHolder.binding.heroMetaDataView.setupCustomLabelOrMetadata(item.catalogItemUiModel)
            viewHolder.binding.previewMetaDataView.setupPreviewMetaDataView(item.catalogItemUiModel)

            // Only the state at bind time is drawn here; later changes arrive through the
            // ChangeListener installed below.
            updateFavButton(viewHolder.binding, item.favouritesState)

            // The callback receives the focus flag and wraps the item in a new ConvertedVodItem on
            // every focus change.
            setFocusListeners(viewHolder.binding) {
                toggleFavorite(it, ConvertedVodItem(item.catalogItemUiModel), detailsTarget)
            }
            setClickListeners(viewHolder.binding, item.catalogItemUiModel)

            // Assigning detailsState replaces any listener from an earlier bind, so only the view
            // holder bound most recently is repainted.
            item.detailsState = object : ChangeListener {
                override fun onChanged() {
                    updateFavButton(viewHolder.binding, item.favouritesState)
                }
            }

            // onFocused and onNotFocused mirror the focus listener with fixed flags. Both onFinish
            // and onClick end in onPlay with the same item, and onClick first calls stopAutoPlay.
            val timer = viewHolder.binding.autoPlayButton.startTimer(
                onFinish = {
                    actionListener?.onPlay(
                        viewHolder.binding.autoPlayButton.context,
                        item.catalogItemUiModel
                    )
                },
                onFocused = {
                    toggleFavorite(true, ConvertedVodItem(item.catalogItemUiModel), detailsTarget)
                },
                onNotFocused = {
                    toggleFavorite(false, ConvertedVodItem(item.catalogItemUiModel), detailsTarget)
                },
                onClick = {
                    viewHolder.binding.autoPlayButton.stopAutoPlay()
                    actionListener?.onPlay(
                        viewHolder.binding.autoPlayButton.context,
                        item.catalogItemUiModel
                    )
                }
            )

            // The returned timer is started here only when autoplay is true.
            updateAutoPlay(viewHolder.binding.autoPlayButton, timer, item.catalogItemUiModel.autoplay)
        }
    }

    /**
     * IS_FAV gets one icon, while NOT_FAV and NOT_LOGGED_IN share the other. Any other state hides
     * the button with GONE.
     */
    private fun updateFavButton(binding: HeroBinding, state: ProductDetailsViewModel.FavouriteState) {
        when(state) {
            ProductDetailsViewModel.FavouriteState.IS_FAV -> {
                binding.playButton.setFavIcon(DrawableIds.favIconRes)
            }
            ProductDetailsViewModel.FavouriteState.NOT_FAV,
            ProductDetailsViewModel.FavouriteState.NOT_LOGGED_IN-> {
                binding.playButton.setFavIcon(DrawableIds.notFavIconRes)
            }
            else -> {
                binding.playButton.visibility = View.GONE
            }
        }
    }

    private fun updateAutoPlay(
        autoPlayButton: AutoPlayButton,
        timer: TickingCountdownTimer,
        autoplay: Boolean
    ) {
        // When autoplay is off, stopAutoPlay is called with cancelTicking = true instead of the
        // timer being left idle.
        if (autoplay) timer.start() else autoPlayButton.stopAutoPlay(cancelTicking = true)
    }

    /**
     * Resolving the drawable with the button's theme lets themed attributes in it resolve. Setting
     * VISIBLE undoes a GONE left by an earlier bind.
     */
    private fun MaterialButton.setFavIcon(drawableRes: Int) {
        this.icon =
            ResourcesCompat.getDrawable(
                resources,
                drawableRes,
                context.theme
            )
        this.visibility = View.VISIBLE
    }

    private fun setFocusListeners(
        binding: HeroBinding,
        focusListener: (focused: Boolean) -> Unit
    ) {
        binding.autoPlayButton.setOnFocusChangeListener { _, hasFocus ->
            focusListener(hasFocus)
        }

        binding.playButton.setFocusListener(focusListener)
    }

    private fun MaterialButton.setFocusListener(focusListener: (focused: Boolean) -> Unit) {
        this.setOnFocusChangeListener { _, hasFocus -> focusListener(hasFocus) }
    }

    /**
     * Despite its name, playButton requests details; only autoPlayButton requests playback.
     */
    private fun setClickListeners(
        binding: HeroBinding,
        catalogItemUiModel: CatalogItemUiModel2?
    ) {
        binding.autoPlayButton.setOnClickListener {
            if (catalogItemUiModel != null) {
                actionListener?.onPlay(it.context, catalogItemUiModel)
            }
        }

        binding.playButton.setOnClickListener {
            if (catalogItemUiModel != null) {
                actionListener?.onDetails(it.context, catalogItemUiModel)
            }
        }
    }

    /**
     * Delegates to the item's own notifyListener, passing the item both as receiver and as
     * argument.
     */
    private fun toggleFavorite(focused: Boolean, item: CatalogItemUiModel2, actionListener: CatalogActionListener?) {
        item.notifyListener(focused, item, actionListener)
    }

    /**
     * Both callbacks receive the context of the view that triggered them, together with the bound
     * item model.
     */
    interface ItemActionListener {
        fun onPlay(context: Context, catalogItemUiModel: CatalogItemUiModel2)
        fun onDetails(context: Context, catalogItemUiModel: CatalogItemUiModel2)
    }

    /**
     * Stored in CatalogItemState.detailsState during bind; each onChanged call redraws the
     * favourite icon from item.favouritesState.
     */
    interface ChangeListener {
        fun onChanged()
    }
}
