package app.programme

import app.catalog.Product
import app.catalog.model2.ProductItem
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import time.Timestamp
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Parameter names differ from the parent's: imageWide becomes image16x9, duration becomes
 * progress, playTime becomes bookmark, hasTrailer becomes isNew, bannerMetaData becomes
 * sectionFilterParams, dateLabel becomes channelImage, serialMetadata becomes extra, isWide becomes
 * showTileTitle, itemId becomes subtitle, isFree becomes isRestricted, programmeGenres becomes
 * genres, sinceTime and tillTime become availableFrom and availableTo, customBadgeKey becomes
 * badgeKey, coverUri3x4 becomes image3x4 and shareUrl becomes deeplinkUrl.
 */
open class ProgrammeItem(
    id: Int,
    type: Product.ProductType,
    deeplink: Deeplink,
    title: String,
    image: String,
    imageWide: String,
    duration: Int,
    playTime: Int,
    hasTrailer: Boolean,
    displaySchedules: List<DisplaySchedule>,
    customBadge: CustomBadge?,
    rating: Int?,
    description: String,
    bannerMetaData: SectionFilterParams,
    dateLabel: String,
    serialMetadata: Any?,
    isWide: Boolean,
    itemId: String?,
    isFavorite: Boolean,
    mainCategory: Category,
    isFree: Boolean,
    tags: List<String>,
    programmeGenres: List<String>,
    sinceTime: Timestamp? = null,
    tillTime: Timestamp? = null,
    customBadgeKey: String? = null,
    val ottLiveCaptureUri: String? = null,
    val ottLiveCoverUri: String? = null,
    val ottLiveTitle: String? = null,
    year: Int?,
    coverUri3x4: String? = null,
    shareUrl: String? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null
) : ProductItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image2x3 = image,
    image16x9 = imageWide,
    progress = duration,
    bookmark = playTime,
    isNew = hasTrailer,
    displaySchedules = displaySchedules,
    customBadge = customBadge,
    rating = rating,
    description = description,
    sectionFilterParams = bannerMetaData,
    channelImage = dateLabel,
    extra = serialMetadata,
    showTileTitle = isWide,
    subtitle = itemId,
    isFavorite = isFavorite,
    mainCategory = mainCategory,
    tags = tags,
    isRestricted = isFree,
    genres = programmeGenres,
    availableFrom = sinceTime,
    availableTo = tillTime,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    badgeKey = customBadgeKey,
    year = year,
    image3x4 = coverUri3x4,
    deeplinkUrl = shareUrl
)
