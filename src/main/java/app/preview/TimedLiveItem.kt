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
 * Live entry with a broadcast window. The section id and trailer flag are passed as fixed 0 and
 * false, and isPinned is forwarded as autoplay, so pinned items start their video preview.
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
    val customData2: PreviewCustomData?
) : CatalogItemUiModel2(
    0,
    id,
    type,
    data,
    iImageUiModel,
    viewDurationPosition,
    false,
    totalDuration,
    title,
    description,
    metaData,
    paidProductInfo,
    null,
    customBadge,
    position,
    autoplay = isPinned,
    customData = customData2,
    xAxis = 16,
    yAxis = 9,
    previewType = videoPreviewType,
    showTileTitle = true,
) {
    /**
     * The window bounds and live title are held privately and exposed only through the getters
     * below, so callers can read them but never reassign them.
     */
    private val _sinceTime = sinceTime
    private val _tillTime = tillTime
    private val _ottLiveTitle = ottLiveTitle

    val sinceTime get() = _sinceTime
    val tillTime get() = _tillTime
    val ottLiveTitle get() = _ottLiveTitle
}
