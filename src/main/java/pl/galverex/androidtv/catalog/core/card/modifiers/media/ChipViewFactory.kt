/*
 * Turns catalog badges into chip views. createChipViews settles which badge list to use and maps
 * each badge through createChipView, which inflates a layout chosen by badge kind and fills its
 * chip_text view.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import content.CustomBadge
import app.catalog.models.CatalogBadge
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ResourceIds

/**
 * A tile badge with a name replaces the given badge list.
 */
fun Context.createChipViews(
    customBadge: CustomBadge?,
    badges: List<CatalogBadge>?
): List<View>? {

    // For example, a custom badge named "4K" yields a single CustomBadge("4K") and the product
    // badges are ignored, while a null badge or null name falls back to badges.
    val badges = customBadge?.name?.let {
        listOf(CatalogBadge.CustomBadge(it))
    } ?: badges

    // A null list gives null, not an empty list, and badges whose layout inflates to null are
    // dropped.
    return badges?.mapNotNull { badge ->
        createChipView(badge = badge, context = this)
    }
}

private fun createChipView(badge: CatalogBadge, context: Context): View? {
    // Since it is the return value, this when must cover every CatalogBadge subtype. Only
    // CustomBadge shows its raw value; the others look up labelResId through I18nManager.
    return when (badge) {
        is CatalogBadge.CustomBadge -> View.inflate(context, LayoutIds.chip_custom, null)?.apply {
            findViewById<AppCompatTextView>(ResourceIds.chip_text).text = badge.value
        }

        is CatalogBadge.LiveBadge -> View.inflate(context, LayoutIds.chip_live, null)?.apply {
            findViewById<AppCompatTextView>(ResourceIds.chip_text).text =
                I18nManager.getStringResource(badge.labelResId)
        }

        is CatalogBadge.NewBadge -> View.inflate(context, LayoutIds.chip_new, null)?.apply {
            findViewById<AppCompatTextView>(ResourceIds.chip_text).text =
                I18nManager.getStringResource(badge.labelResId)
        }

        is CatalogBadge.ExpiringBadge -> View.inflate(context, LayoutIds.chip_expiring, null)?.apply {
            findViewById<AppCompatTextView>(ResourceIds.chip_text).text =
                I18nManager.getStringResource(badge.labelResId)
        }
    }
}
