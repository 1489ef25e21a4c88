package formatters

import app.catalog.models.CatalogBadge

/** Each tag becomes a free-text badge of the tile, in the given order. */
fun List<String>.toLabels(): List<CatalogBadge> = map { CatalogBadge.CustomBadge(it) }
