/*
 * Defines the catalog's sort options, each a fixed sort field, order and title passed to
 * AbstractSortingType; only ByRankSorting uses ascending order, and the rest use descending.
 */
package sorting

import app.catalog.util.AbstractSortingType

/**
 * Sort options of a catalog section; a section's sort order is matched to one of these (or to the
 * default title order) by its field and direction, which go to the section API as they are.
 */
class ByTitleSorting : AbstractSortingType(sort = "title", order = "desc", title = "Title")

class ByRankSorting : AbstractSortingType(sort = "rank", order = "asc", title = "Rank")

/**
 * Sorting createdAt descending puts the most recently created items first.
 */
class ByDateSorting : AbstractSortingType(sort = "createdAt", order = "desc", title = "Newest")

class ByYearSorting : AbstractSortingType(sort = "year", order = "desc", title = "Year")

class ByPopularitySorting : AbstractSortingType(sort = "popularity", order = "desc", title = "Popularity")
