/*
 * Builds the DetailOverviewUiModel for a catalog item in one pass. Text comes from
 * ItemDescriptions. Flags and values are read through safe casts to Playable, ContentItem2, Bundle
 * or Programme2, each falling back to a default when the cast fails. An optional baseItem supplies
 * the availability label and some ContentItem2 values. The availability pair's first value marks
 * the item as obtained, and its second is the timestamp given to formatAvailability.
 */
package app.tvitems

import android.net.Uri
import androidx.core.text.HtmlCompat
import app.agreement.EpgProgrammeStatusForActualSubscriber
import app.catalog.ContentItem2
import app.catalog.Playable
import app.catalog.Product
import catalog.isRestricted
import app.catalog2.Bundle
import app.model.episode.Programme2
import kotlin.Pair
import pl.draribex.mobile.tv.utils.binding.getAgeRatingResource
import ui.detail.DetailOverviewUiModel
import time.Timestamp

object TvItemMapper {

    fun toUiModel(
        item: Product,
        availability: Pair<Boolean, Timestamp>,
        baseItem: Product? = null,
        position: Int? = null,
        epgStatus: EpgProgrammeStatusForActualSubscriber? = null
    ): DetailOverviewUiModel {
        // Only a Playable has an original title. The flag below is false for blank titles as well
        // as empty ones.
        val originalTitle = when (item) {
            is Playable -> item.originalTitle
            else -> ""
        }
        val hasOriginalTitle = originalTitle.isNotBlank()

        // When baseItem is given, its schedules alone decide the label. So an item that is not a
        // ContentItem2 can still show a rent period from a ContentItem2 base.
        val availabilityLabel = if (baseItem != null) {
            ItemDescriptions.availabilityLabel(baseItem, availability.first)
        } else {
            ItemDescriptions.availabilityLabel(item, availability.first)
        }

        // For hasScreenWriters, isReplayable and hasPrices, baseItem is read only when the item's
        // own value comes out null, as when item is not a ContentItem2. priceText and
        // catchupAvailable read only the item. displayAvailabilityLabel is true just when the item
        // is not obtained and the label is non-empty. rating falls back to -2 for a non-Playable.
        return DetailOverviewUiModel(
            title = item.title,
            originalTitle = originalTitle,
            infoText = ItemDescriptions.formatMetadata(item).toString(),
            hasOriginalTitle = hasOriginalTitle,
            isEpisode = item !is Bundle && item !is Programme2,
            // The short description is only used when the main description is empty
            playableDescription = (item as? Playable)
                ?.let { if (it.description.isEmpty()) it.shortDescription.orEmpty() else "" }
                .orEmpty(),
            description = when (item) {
                is Playable -> HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                is Bundle -> HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                else -> ""
            },
            isSeason = item is Bundle,
            hasScreenWriters = (item as? ContentItem2)?.hasScreenWriters
                ?: (baseItem as? ContentItem2)?.hasScreenWriters
                ?: false,
            isReplayable = (item as? ContentItem2)?.isReplayable
                ?: (baseItem as? ContentItem2)?.isReplayable
                ?: false,
            isMarked = (item as? Playable)?.isMarked ?: false,
            rating = (item as? Playable)?.rating ?: -2,
            age = (item as? Playable)?.productionYear ?: 0,
            hasPrices = (item as? ContentItem2)?.paymentSchedules?.isNotEmpty()
                ?: (baseItem as? ContentItem2)?.paymentSchedules?.isNotEmpty()
                ?: false,
            isObtained = availability.first,
            availabilityLabel = availabilityLabel,
            displayAvailabilityLabel = !availability.first && availabilityLabel.isNotEmpty(),
            isAgeRated = (item as? Playable)?.let { isRestricted(it) } ?: false,
            ageRating = (item as? Playable)?.rating?.let { getAgeRatingResource(it) } ?: 0,
            image = when (item) {
                is Playable -> item.imageArt16x9Uri
                is Bundle -> item.imageArt16x9Uri
                else -> ""
            },
            availabilityStatus = ItemDescriptions.formatAvailability(availability.second).toString(),
            rating2 = null,
            type = item.type,
            priceText = ItemDescriptions.formatPrice((item as? ContentItem2)?.paymentSchedules.orEmpty()),
            catchupAvailable = (item as? ContentItem2)?.paymentSchedules?.isNotEmpty() ?: false,
            catchupTill = (item as? Programme2)?.catchupTill,
            thumbnail = item.thumbnail,
            availableTill = item.availableTill,
            subtitle = item.subtitle?.let { Uri.parse(it) },
            isFavorite = item.isFavorite,
            positionInSeason = position,
            numberOfSeasons = item.runtime,
            epgProgrammeStatus = epgStatus,
            cachedTvItem = item,
            baseTvItem = baseItem
        )
    }
}
