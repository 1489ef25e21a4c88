package app.catalog.models

/** A genre an item belongs to, by its display name. */
data class Genre(val name: String)
