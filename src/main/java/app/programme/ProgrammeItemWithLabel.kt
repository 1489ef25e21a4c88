package app.programme

import app.catalog.Product
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Adds the serial fields, serialId, serialTitle and isHd, on top of ProgrammeItem and passes the
 * season and episode numbers. Here customBadgeKey is required, while the parent allows null.
 */
class ProgrammeItemWithLabel(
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
    val serialId: Int,
    val serialTitle: String?,
    episodeNumber: Int?,
    seasonNumber: Int?,
    year: Int?,
    mainCategory: Category,
    val isHd: Boolean,
    tags: List<String>,
    programmeGenres: List<String>,
    customBadgeKey: String,
    coverUri3x4: String?,
    shareUrl: String?
) : ProgrammeItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image = image,
    imageWide = imageWide,
    duration = duration,
    playTime = playTime,
    hasTrailer = hasTrailer,
    displaySchedules = displaySchedules,
    customBadge = customBadge,
    rating = rating,
    description = description,
    bannerMetaData = bannerMetaData,
    dateLabel = dateLabel,
    serialMetadata = serialMetadata,
    isWide = isWide,
    itemId = itemId,
    isFavorite = isFavorite,
    mainCategory = mainCategory,
    isFree = false,
    tags = tags,
    programmeGenres = programmeGenres,
    customBadgeKey = customBadgeKey,
    year = year,
    coverUri3x4 = coverUri3x4,
    shareUrl = shareUrl,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber
)
