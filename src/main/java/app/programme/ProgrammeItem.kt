package app.programme

import app.catalog.Product
import app.catalog.model2.ProductItem
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import time.Timestamp
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Parameter names differ from the parent's: tags become mainGenres, genres become genre,
 * customLabel becomes label, cast becomes actors, offer becomes category, tagline becomes
 * submetadata, and label becomes customBadgeLabel.
 */
open class ProgrammeItem(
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
    mainCategory: Category,
    isSeries: Boolean,
    tags: List<String?>,
    genres: List<String?>,
    availableFrom: Timestamp? = null,
    availableTo: Timestamp? = null,
    customLabel: String? = null,
    cast: String? = null,
    offer: String? = null,
    director: String? = null,
    episodeNumber: Int?,
    tagline: String? = null,
    label: String? = null
) : ProductItem(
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
    mainGenres = tags,
    isSeries = isSeries,
    genre = genres,
    label = customLabel,
    director = director,
    availableFrom = availableFrom,
    availableTo = availableTo,
    episodeNumber = episodeNumber,
    actors = cast,
    category = offer,
    submetadata = tagline,
    customBadgeLabel = label
)
