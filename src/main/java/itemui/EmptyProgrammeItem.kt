package itemui

import app.catalog.models.CatalogItemType
import content.BaseItem
import time.Timestamp

/**
 * The tile that stands in for a catalog item of an unknown kind: a titled empty programme over the
 * given window, with no image, progress or duration.
 */
class EmptyProgrammeItem(
    override val type: CatalogItemType,
    override val title: String,
    val since: Timestamp,
    val till: Timestamp,
    override val id: Int,
    val image: String,
    val isLive: Boolean,
    val progress: Int,
    val duration: Long
) : BaseItem()
