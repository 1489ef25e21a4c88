package app.catalog.model2

import app.catalog.Product
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import time.Timestamp
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Base item for catalog content; fields after isFavorite are defaulted so that subclasses may omit
 * them.
 */
open class ProductItem(
    val id: Int,
    val type: Product.ProductType,
    val deeplink: Deeplink,

    val title: String,
    val image2x3: String,
    val image16x9: String,

    val progress: Int,
    val bookmark: Int,
    val isNew: Boolean,

    val displaySchedules: List<DisplaySchedule>,
    val customBadge: CustomBadge?,
    val rating: Int?,
    val description: String,
    val sectionFilterParams: SectionFilterParams,

    val channelImage: String,

    val extra: Any?,
    val showTileTitle: Boolean,
    val subtitle: String?,
    val isFavorite: Boolean,
    val mainCategory: Category = Category.empty,
    val tags: List<String> = emptyList(),
    val isRestricted: Boolean = false,
    val additionalCategories: List<Category> = emptyList(),
    val badgeKey: String? = null,
    val subtitleUrl: String? = null,
    val availableFrom: Timestamp? = null,
    val availableTo: Timestamp? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val year: Int? = null,
    val image3x4: String? = null,
    val deeplinkUrl: String? = null,
    val genres: List<String> = emptyList(),
    val cast: String? = null,
    val totalEpisodes: Int? = null,
    val director: String? = null,

    val banner: String? = null,
    val tagline: String? = null,
    val footnote: String? = null,
    /** The item has a trailer (played as the preview of a TRAILER section's card). */
    val hasTrailer: Boolean = false,
) : CatalogSectionItemModel
