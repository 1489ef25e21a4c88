package app.menu

import app.catalog.Product.ProductType

/**
 * Returns the first matching item in list order, or null when none exists or the list is empty.
 */
fun List<MenuItem>.findOttLiveItem(): MenuItem? {
    // The is-check smart-casts deeplink to DetailDeeplink, which is what allows type to be read; this
    // works because deeplink is a val declared in the same module.
    return find { it.deeplink is Deeplink.DetailDeeplink && it.deeplink.type == ProductType.OTT_LIVE }
}
