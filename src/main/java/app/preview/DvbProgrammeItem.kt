/*
 * Passes zero watched time and zero duration to CatalogItemUiModel2, since a channel tile has no
 * progress of its own, and fixes the other base flags. The programme, its live title and the
 * linked item are plain mutable fields that start as null and are filled in later. A listener can
 * be attached, but it is only stored weakly; nothing in this class calls it.
 */
package app.preview

import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import content.CustomBadge
import java.lang.ref.WeakReference

/**
 * A live channel tile whose current programme is loaded later: the programme, its live title and
 * an optional linked item (shown in the preview instead of the channel) are set after creation.
 */
class DvbProgrammeItem(
    sectionId: Int,
    id: Int,
    type: CatalogItemType,
    deeplink: Any?,
    imageUiModel: ImageUiModel,
    title: String,
    description: String,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    tileBadge: CustomBadge?,
    rating: Int?,
    customData: PreviewCustomData?,
    xAxis: Int,
    yAxis: Int,
    previewType: PreviewType,
    val channelId: Int,
) : CatalogItemUiModel2(
    sectionId, id, type, deeplink, imageUiModel, 0, false, 0, title, description, metaData,
    paidProductInfo, null, tileBadge, rating, false, customData, xAxis, yAxis, previewType, true
) {
    /** The programme now on air, once loaded. */
    var programme: TimedLiveItem? = null
    /**
     * Null until it is set after creation, like programme.
     */
    var liveTitle: String? = null
    /** The item the preview shows in place of this one, when there is one. */
    var linkedProgramme: CatalogItemUiModel2? = null
    /** The availability label a linked programme copies; a channel tile carries none of its own. */
    val availability: String = ""
    /** A tile that is bought, or need not be bought, can be played; a linked programme copies this. */
    val isPlayable: Boolean get() = paidProductInfo.isPaid || !paidProductInfo.isPayable
    /** Hears each newly loaded programme; held weakly so a recycled view is not kept alive. */
    var listenerRef: WeakReference<(TimedLiveItem) -> Unit>? = null
        /**
         * Only addListener replaces it, and only one reference is kept, so a second call drops the
         * first listener.
         */
        private set

    /**
     * Another name for programme, so both names always read the same value.
     */
    val timedLiveItem: TimedLiveItem?
        get() = programme

    /**
     * The caller must keep the lambda strongly reachable; once nothing else holds it, the
     * reference can be cleared and then reads null.
     */
    fun addListener(listener: WeakReference<(TimedLiveItem) -> Unit>) {
        listenerRef = listener
    }

    /**
     * Returns linkedProgramme; null means the preview shows this tile itself.
     */
    fun getLinkedItem(): CatalogItemUiModel2? = linkedProgramme

    /**
     * as? yields null when customData is null or of another type.
     */
    fun getProgrammeInfo(): PreviewCustomData? = customData as? PreviewCustomData
}
