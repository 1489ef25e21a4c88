/*
 * Open holder for one catalog entry: its identity, type, images, playback progress and duration,
 * lock state, schedules, badge, pricing and metadata.
 */
package app.content

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter
import content.CustomBadge

/**
 * All fields are read-only; ScheduledItem and TeaserItem fill previewImageUri, progress, duration
 * and channelImage with fixed blank values.
 */
open class ContentItem(
    val id: Int,
    val type: CatalogItemType,
    val payload: Any?,
    val title: String,
    val itemImageUri: String,
    val previewImageUri: String,
    val progress: Int,
    val duration: Int,
    val isLocked: Boolean,
    val displaySchedules: List<*>,
    val badge: CustomBadge?,
    val number: Int?,
    val description: String,
    val metaData: MovieFilter,
    val paidProductInfo: PaidProductInfo,
    val channelImage: String,
    val isTeaser: Boolean,
    val tag: Any? = null,
    val isWebViewRequired: Boolean,
    val localSubtitlePath: String? = null
)
