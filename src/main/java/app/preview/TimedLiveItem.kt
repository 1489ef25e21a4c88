package app.preview

import content.CustomBadge
import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import time.Timestamp

/**
 * Live entry with a broadcast window. Several base slots are passed as fixed 0 or false rather
 * than taken from the arguments, and isPinned is forwarded as videoPreviewPreload, so pinned items
 * request preloading of their video preview.
 */
class TimedLiveItem(
    id: Int,
    type: CatalogItemType,
    data: Any?,
    sinceTime: Timestamp,
    tillTime: Timestamp,
    iImageUiModel: ImageUiModel,
    paidProductInfo: PaidProductInfo,
    ottLiveTitle: String,
    title: String,
    description: String,
    metaData: MovieFilter,
    position: Int?,
    genres: List<String>?,
    customBadge: CustomBadge?,
    footerIcon: Any?,
    viewDurationPosition: Int,
    totalDuration: Int,
    isPinned: Boolean,
    videoPreviewType: PreviewType,
    val customData: PreviewCustomData?
) : CatalogItemUiModel2(
    0,
    id,
    type,
    data,
    iImageUiModel,
    0,
    false,
    0,
    title,
    description,
    metaData,
    paidProductInfo,
    genres,
    customBadge,
    position,
    footerIcon = footerIcon,
    viewDurationPosition = viewDurationPosition,
    totalDuration = totalDuration,
    videoPreviewType = videoPreviewType,
    videoPreviewPreload = isPinned,
) {
    /**
     * The window bounds and live title are held privately and exposed only through the getters
     * below, so callers can read them but never reassign them.
     */
    private val _sinceTime = sinceTime
    private val _tillTime = tillTime
    private val _ottLiveTitle = ottLiveTitle

    fun getSinceTime() = _sinceTime
    fun getTillTime() = _tillTime
    fun getOttLiveTitle() = _ottLiveTitle
}
