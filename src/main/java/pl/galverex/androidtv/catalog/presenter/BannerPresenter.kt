/*
 * Renders a CatalogTileItem as a banner card. createBinding sizes each new banner from cardWidth
 * and cardHeight, so setCardWidth and setCardHeight must be called before view holders are
 * created; later calls don't resize cards that already exist. bindBanner fills the banner and
 * hooks its click to buttonClickListener. unbindItem undoes that work by clearing the button's
 * focus listener, stopping playback and removing the click callback.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.BannerItemBinding
import app.catalog.models.CatalogTileItem
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.ui.BannerItemView
import app.cardview.VideoPreviewParams

/**
 * Presenter that renders banner items.
 *
 * @param buttonClickListener Listener for button click event.
 */
class BannerPresenter(
        private var buttonClickListener: CatalogClickListener? = null,
) : BasePresenter() {

    /**
     * Read only in createBinding; stays 0 until setCardWidth is called.
     */
    private var cardWidth: Int = 0

    private var cardHeight: Int = 0

    fun setListener(newClickListener: CatalogClickListener?) {
        buttonClickListener = newClickListener
    }

    fun setCardWidth(width: Int) {
        cardWidth = width
    }

    fun setCardHeight(height: Int) {
        cardHeight = height
    }

    /**
     * A non-null item of another type throws ClassCastException; null passes through and binds
     * nothing.
     */
    override fun bindItem(holder: DataBoundLeanbackViewHolder, item: Any?) = bindBanner(holder, item as CatalogTileItem?)

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        // The banner button may be absent, hence the safe call.
        with((viewHolder.binding as BannerItemBinding).banner.bannerButton) {
            this?.onFocusChangeListener = null
        }
        (viewHolder.binding as BannerItemBinding).banner.stopPlayback()
        (viewHolder.binding as BannerItemBinding).banner.bannerClickListener = null
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): BannerItemBinding = BannerItemBinding
            .inflate(
                    LayoutInflater.from(parent?.context),
                    parent,
                    false
            ).apply {
                with(this.banner) {
                    layoutParams = ConstraintLayout.LayoutParams(cardWidth, cardHeight)
                }
            }

    fun bindBanner(viewHolder: DataBoundLeanbackViewHolder, item: CatalogTileItem?) {
        // A null item leaves the view as it is.
        if (item != null) {
            val banner: BannerItemView = (viewHolder.binding as BannerItemBinding).banner

            // Trailer playback is prepared only for items that have one; other items show just the
            // details set below.
            if (item.hasTrailer) {
                banner.setUpTrailerPlayback(item)
            }

            banner.setMovieDetails(item)
            // The listener records the clicked item. It is read at click time, so setListener also
            // affects banners already bound.
            banner.bannerClickListener = object : BannerItemView.BannerClickListener {
                override fun onBannerClick(previewParams: VideoPreviewParams?) {
                    buttonClickListener?.onClickBannerButton(item, previewParams)
                }
            }
        }
    }
}
