/*
 * Contract for the catalog's preview area, driven by focus. show reacts to a newly focused item.
 * showItem displays a given item with options for video, start position, captions and animation.
 * hide, reset and updateItem change or clear what is shown.
 */
package app.cardview

import app.catalog.models.CatalogItemUiModel2

/**
 * The catalog's preview area: shows the focused item's image and details and, where allowed, plays
 * its video preview.
 */
interface PreviewView {
    fun reset()

    fun setMuted(isMuted: Boolean)

    fun showItem(
        catalogItemUiModel: CatalogItemUiModel2,
        withVideo: Boolean,
        skipToPositionMedia: Long? = null,
        showCaptionsIfAvailable: Boolean = false,
        animateFirstImageShown: Boolean = false,
    )

    /** Shows [item] after a focus change; [duration] is how long the preview waits before its video starts. */
    fun show(item: CatalogItemUiModel2?, visible: Boolean, duration: Long?)

    fun hide(immediately: Boolean)

    fun prepareViews()

    fun updateItem(catalogItemUiModel: CatalogItemUiModel2?, isPlaying: Boolean, skipToPositionMedia: Long?)

    /** The video parameters of the item with [itemId] when it is the one shown, else null. */
    fun previewParamsFor(itemId: Int): VideoPreviewParams?
}
