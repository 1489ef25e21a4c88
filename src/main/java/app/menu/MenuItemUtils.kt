package app.menu

import app.catalog.ProductType

/**
 * Returns the first matching item in list order, or null when none exists or the list is empty.
 */
fun List<MenuItem>.findOttLiveItem(): MenuItem? {
    // The is-check smart-casts deeplink to Detail, which is what allows type to be read; this
    // works because deeplink is a val declared in the same module.
    return find { it.deeplink is Deeplink.Detail && it.deeplink.type == ProductType.OTT_LIVE }
}
