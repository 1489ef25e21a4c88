package app.catalog.model2

import app.catalog.Product
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import time.Timestamp
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Base item for catalog content; fields after subtitle are defaulted so that subclasses may omit
 * them.
 */
open class ProductItem(
    val id: Int,
    val type: Product.ProductType,
    val deeplink: Deeplink,

    val title: String,
    val image: String,
    val image16x9: String,

    val duration: Int,
    val position: Int,
    val isAvailable: Boolean,

    val displaySchedules: List<DisplaySchedule>,
    val offer: CustomBadge?,
    val ageRating: Int?,
    val description: String,
    val metaData: SectionFilterParams,

    val channelImage: String,

    val extra: Any?,
    val isPlayable: Boolean,
    val subtitle: String?,
    val isFree: Boolean,
    val mainCategory: Category = Category.empty,
    val tags: List<Tag> = emptyList(),
    val isWatchable: Boolean = false,
    val additionalCategories: List<Category> = emptyList(),
    val genres: List<Category> = emptyList(),
    val customLabel: String? = null,
    val cast: String? = null,
    val availableFrom: Timestamp? = null,
    val availableTo: Timestamp? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val totalEpisodes: Int? = null,
    val director: String? = null,

    val banner: String? = null,
    val tagline: String? = null,
    val footnote: String? = null,
)
