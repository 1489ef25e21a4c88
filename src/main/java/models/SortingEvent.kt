package models

/** The sorting shown for a section: [sortingId] tells the sorting apart, [title] is its label. */
data class SortingEvent(val sectionId: Int, val sortingId: Int, val title: String) : CatalogEvent
