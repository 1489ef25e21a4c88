package app.programme

import app.catalog.Product
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Adds playback position fields, startOffset, endOffset, videoId and progress, on top of
 * ProgrammeItem. Here customLabel is required, while the parent allows null.
 */
class ProgrammeItemWithLabel(
    position: Int,
    type: Product.ProductType,
    deeplink: Deeplink,
    title: String,
    image: String,
    image16x9: String,
    year: Int,
    duration: Int,
    isFree: Boolean,
    displaySchedules: List<String?>,
    badge: CustomBadge?,
    rating: Int?,
    description: String,
    metaData: SectionFilterParams,
    channelImage: String,
    ageRestriction: Any?,
    premium: Boolean,
    synopsis: String?,
    isLive: Boolean,
    val startOffset: Int,
    val endOffset: String?,
    val videoId: Int,
    val progress: Int,
    episodeNumber: Int?,
    mainCategory: Category,
    isSeries: Boolean,
    tags: List<String?>,
    genres: List<String?>,
    customLabel: String,
    metadata: String?,
    subtitle: String?
) : ProgrammeItem(
    position = position,
    type = type,
    deeplink = deeplink,
    title = title,
    image = image,
    image16x9 = image16x9,
    year = year,
    duration = duration,
    isFree = isFree,
    displaySchedules = displaySchedules,
    badge = badge,
    rating = rating,
    description = description,
    metaData = metaData,
    channelImage = channelImage,
    ageRestriction = ageRestriction,
    premium = premium,
    synopsis = synopsis,
    isLive = isLive,
    mainCategory = mainCategory,
    isSeries = isSeries,
    tags = tags,
    genres = genres,
    customLabel = customLabel,
    tagline = metadata,
    episodeNumber = episodeNumber,
    label = subtitle
)
