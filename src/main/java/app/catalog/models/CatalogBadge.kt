/*
 * Closed set of catalog badges: three fixed objects each expose a string resource id for their
 * label.
 */
package app.catalog.models

import pl.galverex.androidtv.catalog.StringIds

sealed interface CatalogBadge {
    object LiveBadge : CatalogBadge {
        val labelResId: Int = StringIds.badge_live
    }

    object NewBadge : CatalogBadge {
        val labelResId: Int = StringIds.badge_new
    }

    object ExpiringBadge : CatalogBadge {
        val labelResId: Int = StringIds.badge_expiring
    }

    /**
     * The only badge that carries caller-supplied text instead of a resource id.
     */
    data class CustomBadge(val value: String) : CatalogBadge
}
