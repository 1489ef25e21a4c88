/*
 * Drives a shelf-level video preview. It decides how an item is shown, lays out the preview
 * container for one of two modes, and pushes text to the attached HeroMediaDescriptionView.
 * bindItem and show route items into showItem or the base class's updateItem. showItem stops any
 * running video, picks the TopShelf or Hero layout, then either binds the video itself for
 * programme items or hands the item to the base class. lastItem (from the base class) and
 * currentMovie record what is on screen, so a repeated call for the same programme can skip
 * restarting playback, and video starts only when the profile rating allows the item's rating.
 */
package pl.draribex.mobile.tv.ui.preview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import catalog.items.VodCatalogItem
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.cardview.AbstractVideoPreviewView
import app.ids.DimenRes
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import logging.Logger
import app.preview.DvbProgrammeItem
import app.preview.KeshetProgrammeItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetRatingUseCase
import pl.draribex.mobile.tv.ui.presenter.ConvertedVodItem

class ShelfPreviewView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractVideoPreviewView(context, attrs), KoinComponent {

    // region Private Properties
    private var backgroundViewTop: View? = null
    /**
     * Both backgrounds get a new drawable from setPreviewType on every showItem.
     */
    private var backgroundViewBottom: View? = null
    /**
     * Bound in bindViews; TopShelf mode clones its constraints from it, so bindViews must run
     * before any showItem.
     */
    private var contentLayout: ConstraintLayout? = null

    /**
     * Koin resolves this lazily on first access, which here happens only in playIfRatingAllowed.
     */
    private val getRatingUseCase: GetRatingUseCase by inject()
    /**
     * Linked item of the last DvbProgrammeItem shown with video; bindItem resets it to null on
     * each call.
     */
    private var currentMovie: CatalogItemUiModel2? = null
    // endregion

    // region Private Methods
    private fun playIfRatingAllowed(
        item: CatalogItemUiModel2,
        videoId: Long?,
    ) {
        // blockingGet waits on the calling thread until the use case answers or fails.
        val ratingProgram = item.rating ?: 0
        // A rating that can't be read counts as 0.
        val profileRating = runCatching { getRatingUseCase.getRating().blockingGet() as Int }.getOrDefault(0)
        // Example: an item rated 12 plays for a profile rated 12 or more, while an unrated item
        // counts as 0 and plays for every profile.
        if (profileRating >= ratingProgram) {
            bindPreviewSource(item, videoId)
        }
    }

    /**
     * Acts only when the description view is a HeroMediaDescriptionView, emptying its lead and
     * metadata before a banner is shown.
     */
    private fun clearDescriptionForBanner() {
        Logger.log("clearViewForBanner")
        (mediaDescriptionView as? HeroMediaDescriptionView)?.clearDescription()
    }

    private fun getPreviewImageUri(previewedItem: CatalogItemUiModel2): Uri {
        // A live channel shows its tile image, any other item its preview image.
        return if (previewedItem.type == CatalogItemType.OTT_LIVE) {
            previewedItem.imageUiModel.itemImageUri
        } else {
            previewedItem.imageUiModel.previewImageUri
        }

    }

    /**
     * A null item clears the logo. Items without programme info leave the logo as it was, which is
     * why showItem clears with null before setting the new item.
     */
    private fun setChannelLogo(catalogItemUiModel: CatalogItemUiModel2?) {
        if (catalogItemUiModel != null) {
            (mediaDescriptionView as? HeroMediaDescriptionView)?.setupHeroChannelLogo(
                catalogItemUiModel
            )
        } else {
            (mediaDescriptionView as? HeroMediaDescriptionView)?.clearChannelLogo()

        }
    }

    private fun setPreviewType(previewType: PreviewMode) {
        val constraintSet = ConstraintSet()

        if (previewType == PreviewMode.TopShelf) {
            constraintSet.clone(contentLayout)

            // Example: a ratio of 0.1 on a view 1920 wide and 1080 tall gives margins of 192 and
            // 108. Sizes are read from this view's current size, so before its first layout both
            // margins are 0.
            val widthPercent = ResourcesCompat.getFloat(resources, DimenRes.previewMarginRatio)

            val heightLogo = (widthPercent * height).toInt()
            val widthLogo = (widthPercent * width).toInt()

            // A size of 0 makes the container take its size from the constraints below, so the
            // margins shrink it instead of shifting it.
            constraintSet.constrainWidth(ResourceIds.previewContainer, 0)
            constraintSet.constrainHeight(ResourceIds.previewContainer, 0)
            constraintSet.connect(ResourceIds.previewContainer, 6, ResourceIds.contentLayout, 6, widthLogo)
            constraintSet.connect(ResourceIds.previewContainer, 3, ResourceIds.contentLayout, 3)
            constraintSet.connect(ResourceIds.previewContainer, 7, ResourceIds.contentLayout, 7)
            constraintSet.connect(ResourceIds.previewContainer, 4, ResourceIds.contentLayout, 4, heightLogo)

            backgroundViewTop?.background = ContextCompat.getDrawable(context, DrawableIds.topShelfTopBackground)
            backgroundViewBottom?.background = ContextCompat.getDrawable(context, DrawableIds.topShelfBottomBackground)

        } else {
            constraintSet.clone(findViewById<ConstraintLayout>(ResourceIds.contentLayout))

            // Hero mode reconnects the same four sides with zero margins and keeps whatever sizes
            // clone picked up.
            constraintSet.connect(ResourceIds.previewContainer, 6, ResourceIds.contentLayout, 6, 0)
            constraintSet.connect(ResourceIds.previewContainer, 3, ResourceIds.contentLayout, 3)
            constraintSet.connect(ResourceIds.previewContainer, 7, ResourceIds.contentLayout, 7)
            constraintSet.connect(ResourceIds.previewContainer, 4, ResourceIds.contentLayout, 4, 0)

            backgroundViewTop?.background = ContextCompat.getDrawable(context, DrawableIds.heroTopBackground)
            backgroundViewBottom?.background = ContextCompat.getDrawable(context, DrawableIds.heroBottomBackground)
        }
        // The constraints take effect only once applied to contentLayout, found again here by id.
        constraintSet.applyTo(findViewById<ConstraintLayout>(ResourceIds.contentLayout))
    }

    /**
     * Example: programme 7 was shown with linked item A, then arrives again linked to B; this
     * returns true, and showItem updates the text without rebinding the video.
     */
    private fun isNewEpisodeOfSeries(item: CatalogItemUiModel2): Boolean {
        if (currentMovie == null) return false

        return item is DvbProgrammeItem && item.getLinkedItem() != null && lastItem
            ?.id == item.id && item.getLinkedItem()?.id != currentMovie?.id
    }

    // endregion
    private fun setMediaDescriptionVisible(visible: Boolean) {
        (mediaDescriptionView as? HeroMediaDescriptionView)?.setMetaVisible(visible)
    }
    // region Public methods and overrides
    fun bindItem(
        item: CatalogItemUiModel2,
        isCatchupEnabled: Boolean,
        catchupMaxDay: Long?,
        alwaysUpdate: Boolean,
        isPreview: Boolean
    ) {
        // Wrapper types are unwrapped to the catalog item they hold, and only the updateItem path
        // uses this unwrapped item.
        val previewedItem = when (item) {
            is ConvertedVodItem -> item.item
            is VodCatalogItem -> item.item
            else -> item
        }
        currentMovie = null
        // A DvbProgrammeItem with a linked item always refreshes its text but reaches showItem
        // only when its id differs from lastItem or alwaysUpdate is set. The same programme
        // rebound with alwaysUpdate false changes just the text.
        if (item is DvbProgrammeItem && item.getLinkedItem() != null) {
            setTextMovieDetails(item)
            if (lastItem?.id == item.id) {
                if (alwaysUpdate) {
                    lastItem = item
                    showItem(item, isCatchupEnabled)
                }
            } else {
                lastItem = item
                showItem(item, isCatchupEnabled)
            }
        } else {
            updateItem(previewedItem, isCatchupEnabled, null)
        }
    }


    fun stopVideoPreview() {
        videoPreviewController.releaseVideo()
    }

    override fun showItem(
        item: CatalogItemUiModel2,
        isPreview: Boolean,
        videoId: Long?,
        showCaptionsIfAvailable: Boolean,
        animateFirstImageShown: Boolean,
    ) {
        // The running preview is released and the logo cleared first, so the previous item's video
        // and logo don't carry over into the new layout.
        stopVideoPreview()
        setChannelLogo(null)
        var previewedItem = if (item is ConvertedVodItem) item.item else item
        var previewMode = PreviewMode.TopShelf
        // A ConvertedVodItem is shown as a Hero banner with its metadata cleared and hidden; every
        // other item uses the TopShelf layout with metadata visible.
        if (item is ConvertedVodItem) {
            previewMode = PreviewMode.Hero
            clearDescriptionForBanner()
        }
        setPreviewType(previewMode)
        setChannelLogo(previewedItem)
        setMediaDescriptionVisible(item !is ConvertedVodItem)
        // Programme items (a DvbProgrammeItem with a linked item, or a KeshetProgrammeItem of type
        // OTT_PROGRAMME) are bound here directly; other items go to the else branch.
        if ((previewedItem is DvbProgrammeItem && previewedItem.getLinkedItem() != null) || (previewedItem is KeshetProgrammeItem && previewedItem.type == CatalogItemType.OTT_PROGRAMME)) {
            setTextMovieDetails(previewedItem)
            if (!isNewEpisodeOfSeries(previewedItem)) {
                bindVideoView(
                    previewedItem,
                    isPreview,
                    videoId
                )
            }
            // currentMovie and lastItem are recorded after binding, so the next
            // isNewEpisodeOfSeries check compares against this item.
            if (previewedItem is DvbProgrammeItem && (previewedItem as DvbProgrammeItem).getLinkedItem() != null) {
                currentMovie = previewedItem.getLinkedItem()
            }
            lastItem = previewedItem
        } else {
            if (previewedItem is ConvertedVodItem && lastItem?.id == previewedItem.item.id) {
                lastItem = null
                previewedItem = (previewedItem as ConvertedVodItem).item
                setupDataWithoutPlayer(previewedItem)
            } else {
                super.showItem(previewedItem, isPreview, videoId, showCaptionsIfAvailable, animateFirstImageShown)
            }
        }
    }

    override fun bindVideoView(
        previewedItem: CatalogItemUiModel2,
        isPreview: Boolean,
        isStart: Long?
    ) {
        var previewedItem = previewedItem
        // Playback stops before the rating check, so an item rated above the profile ends up with
        // no video, only its custom data and image.
        videoPreviewController.stopVideoPlayback(false)
        if (isPreview) {
            playIfRatingAllowed(previewedItem, isStart)
        }
        // customData comes from the item as passed, while the image comes from its linked item
        // when it is a DvbProgrammeItem that has one.
        videoPreviewController.setCustomData(previewedItem.customData)
        if (previewedItem is DvbProgrammeItem) {
            if ((previewedItem as? DvbProgrammeItem)?.getLinkedItem() != null)
                previewedItem = previewedItem.getLinkedItem()!!
        }
        setImage(previewedItem)
    }


    /**
     * contentLayout must be set here before setPreviewType runs in TopShelf mode.
     */
    override fun bindViews() {
        super.bindViews()
        backgroundViewTop = findViewById(ResourceIds.backgroundTop)
        backgroundViewBottom = findViewById(ResourceIds.backgroundBottom)
        contentLayout = findViewById(ResourceIds.contentLayout)
    }

    override val layoutId: Int
        get() = LayoutIds.shelfPreviewView

    override fun setupViews() {
        // Nothing to set up here
    }

    override fun setImage(item: CatalogItemUiModel2) {
        super.setImage(item)

        // The flag is true only for OTT_LIVE items, which also take their tile image through
        // getPreviewImageUri; the 16:9 cover goes along as the second image.
        videoPreviewController.setImage(
            resolveImageUri(
                getPreviewImageUri(item),
                item.imageUiModel.imageCover16x9,
            ),
            item.type == CatalogItemType.OTT_LIVE
        )
    }

    /**
     * A null item is ignored and the previous text stays; the description view itself decides
     * whether to show a linked item.
     */
    fun setTextMovieDetails(previewedItem: CatalogItemUiModel2?) {
        if (previewedItem != null) {
            mediaDescriptionView?.setItem(previewedItem)
        }
    }

    /**
     * The host has already waited before asking to show the item, so [duration] adds no delay.
     */
    override fun show(item: CatalogItemUiModel2?, visible: Boolean, duration: Long?) {
        updateItem(item, visible, null)
    }

    /**
     * Stops the video and forgets the shown item, so showing it again restarts its preview.
     */
    override fun hide(immediately: Boolean) {
        lastItem = null
        videoPreviewController.stopVideoPlayback(immediately)
    }

    override fun prepareViews() {
        // The layout is chosen per item in showItem
    }

    /**
     * setPreviewType only swaps this view's drawable, so once hidden it stays gone; nothing in
     * this class makes it visible again.
     */
    fun hideBottomBackground() {
        backgroundViewBottom?.visibility = View.GONE
    }
    // endregion
}
