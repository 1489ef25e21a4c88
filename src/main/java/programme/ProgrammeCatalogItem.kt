package programme

import app.catalog.model2.CatalogSectionItemModel
import app.model.episode.Programme2
import app.ott.OttLive
import time.Timestamp

/**
 * Live tile of a catalog section: the channel (absent for a bare programme), the programme airing
 * at dateTime if one was found, and the channel's logo, cover and slides.
 */
class ProgrammeCatalogItem(
    val product: OttLive? = null,
    val epgItem: Programme2?,
    val dateTime: Timestamp,
    val showTileTitle: Boolean,
    val slidesUrl: List<String> = emptyList(),
    val ottLiveLogo: String,
    val ottCoverImage: String
) : CatalogSectionItemModel
