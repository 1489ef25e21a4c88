/*
 * Converts EPG row items into ChannelProgram tiles for one channel row, one tile per item in input
 * order. Placeholder items of type EMPTY_PROGRAMME get a freshly generated view id in the
 * channelNumber field in place of their EPG id, and a bundled drawable URI in place of their 16:9
 * image. The progress field is filled from the item's duration through drawHelper.toWidth, and
 * badges come from the item's display schedules.
 */
package app.tvcatalog

import android.net.Uri
import android.view.View
import app.catalog.models.CatalogItemType
import app.catalog.models.PreviewType
import app.catalog.util.ResourceUri
import app.catalog.util.mapToBadges
import app.epg.EpgRowItemModel
import app.util.HourWidthCalculator
import pl.galverex.androidtv.catalog.DrawableIds
import ui.channels.ChannelProgram

internal object ProgrammeMapper {

    /**
     * Maps items one-to-one and keeps their order; an empty list gives an empty list.
     */
    fun toProgrammes(
        items: List<EpgRowItemModel>,
        drawHelper: HourWidthCalculator,
    ): List<ChannelProgram> = items.map { item ->
        ChannelProgram(
            channelId = item.channelId,
            channelImageUri = Uri.parse(item.channelImage),
            channelNumber = resolveViewId(item.epgId, item.type),
            epgTitle = item.epgTitle,
            type = item.type,
            customData = item.deeplink,
            startOver = item.payable,
            live = item.paid,
            imageUri = Uri.parse(item.imageUri),
            image16x9Uri = resolveImageUri(item.image16x9Uri, item.type),
            catalogMetaData = item.metaData,
            durationMs = item.durationMs,
            progress = drawHelper.toWidth(item.durationMs),
            dateFrom = item.dateFrom,
            dateTo = item.dateTo,
            description = item.description,
            titleImageUri = null,
            showItemFocusDisposable = true,
            previewType = PreviewType.NONE,
            productBadges = item.displaySchedules.mapToBadges(),
            rating = item.rating,
            tileBadge = item.customBadge,

            )
    }

    /**
     * Each placeholder gets a new id from View.generateViewId, so mapping the same list twice
     * gives different ids for placeholders.
     */
    private fun resolveViewId(epgId: Int, type: CatalogItemType) =
        if (type == CatalogItemType.EMPTY_PROGRAMME) View.generateViewId() else epgId


    /**
     * For placeholders the passed string is ignored in favour of the empty-programme drawable
     * resource; every other type parses the string as given.
     */
    private fun resolveImageUri(image16x9Uri: String, type: CatalogItemType): Uri {
        val uri = when (type) {
            CatalogItemType.EMPTY_PROGRAMME -> ResourceUri.resourceUri(DrawableIds.EMPTY_PROGRAMME_IMAGE)
            else -> Uri.parse(image16x9Uri)
        }
        return uri
    }

}
