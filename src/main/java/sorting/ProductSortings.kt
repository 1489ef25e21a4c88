/*
 * Defines the product sort options, each a fixed field, order and title. Name and price sort
 * ascending, so A comes first and the cheapest comes first; availability, purchases and rating
 * sort descending.
 */
package sorting

import app.catalog.util.AbstractSortingType

/** Product sort options of a card section's context menu; sort and order go to the section API as they are. */
class SortingByProductName : AbstractSortingType(sort = "title", order = "asc", title = "Name")

class SortingByPrice : AbstractSortingType(sort = "price", order = "asc", title = "Price")

class SortingByProductAvailability : AbstractSortingType(sort = "availability", order = "desc", title = "Availability")

class SortingByFrequentPurchase : AbstractSortingType(sort = "purchases", order = "desc", title = "Most purchased")

class SortingByRating : AbstractSortingType(sort = "rating", order = "desc", title = "Rating")
