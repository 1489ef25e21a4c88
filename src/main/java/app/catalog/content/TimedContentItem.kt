/*
 * Catalog item for content shown within a time window, built on CatalogItemUiModel2 with fixed
 * values for several base fields. It keeps a start and end timestamp and a live title, which are
 * reached only through the getters and getDisplayTitle.
 */
package app.catalog.content

import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter

import content.CustomBadge

import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.StringIds

import time.Timestamp

/**
 * Product badges are always passed as null here, and rating may be null.
 */
class TimedContentItem(
    id: Int,
    type: CatalogItemType,
    customData: Any?,
    private val sinceTime: Timestamp,
    private val tillTime: Timestamp,
    iImageUiModel: ImageUiModel,
    paidProductInfo: PaidProductInfo,
    private val ottLiveTitle: String,
    title: String,
    description: String,
    metaData: MovieFilter,
    rating: Int?,
    deeplink: Any?,
    xAxis: Int,
    yAxis: Int,
    showTileTitle: Boolean,
    tileBadge: CustomBadge?,
    previewType: PreviewType,
) : CatalogItemUiModel2(
    0,
    id,
    type,
    deeplink,
    iImageUiModel,
    0,
    false,
    0,
    title,
    description,
    metaData,
    paidProductInfo,
    null,
    tileBadge,
    rating,
    customData = customData,
    xAxis = xAxis,
    yAxis = yAxis,
    previewType = previewType,
    showTileTitle = showTileTitle
) {
    fun getSinceTime() = sinceTime

    fun getTillTime() = tillTime

    // Falls back to a placeholder string when there is no title
    fun getDisplayTitle(): String {
        // Both parts present: with ottLiveTitle "News" and title "Evening", the result is "News:
        // Evening". An ottLiveTitle without a title is never shown; the placeholder is used
        // instead.
        return if (title.isNotEmpty() && ottLiveTitle.isNotEmpty())
            "${ottLiveTitle}: $title"
        else if (title.isNotEmpty())
            // An empty ottLiveTitle leaves the title on its own.
            title
        else
            I18nManager.getStringResource(StringIds.titlePlaceholder)
    }
}
