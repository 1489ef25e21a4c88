/*
 * Wraps a content item so that it also carries the optional PreviewCustomData. Every other value
 * goes to ContentItem unchanged.
 */
package app.preview

import content.CustomBadge
import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.content.ContentItem
import app.filters.MovieFilter

/**
 * The arguments are passed to ContentItem by position. Their order here must match ContentItem's
 * parameter order, or same-typed values such as the image URIs or the two durations would be
 * silently swapped.
 */
class PreviewItem(
    id: Int,
    type: CatalogItemType,
    data: Any?,
    title: String,
    itemImageUri: String,
    previewImageUri: String,
    viewDurationPosition: Int,
    totalDuration: Int,
    visible: Boolean,
    displaySchedules: List<*>,
    customBadge: CustomBadge?,
    position: Int?,
    description: String,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    channelImage: String,
    isPremium: Boolean,
    footerIcon: Any?,
    isLocked: Boolean,
    footerText: String?,
    val customData: PreviewCustomData?
) : ContentItem(
    id, type, data, title,
    itemImageUri, previewImageUri,
    viewDurationPosition, totalDuration, visible, displaySchedules,
    customBadge, position, description,
    metaData, paidProductInfo,
    channelImage, isPremium, footerIcon, isLocked, footerText
)
