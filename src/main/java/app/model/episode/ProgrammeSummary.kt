package app.model.episode

import app.catalog.Product
import app.catalog.Product.ProductType
import time.Timestamp

/**
 * A catch-up, timeshift or nPVR item known only by its id, type, title, time range and length.
 */
class ProgrammeSummary(
    override val id: Int,
    override val type: ProductType,
    override val title: String,
    override val subtitle: String?,
    override val serialTitle: String?,
    override val since: Timestamp,
    override val till: Timestamp,
    val isAutoplay: Boolean,
    val duration: Int?
) : Product()
