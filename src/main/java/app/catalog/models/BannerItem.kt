/*
 * Banner row model that pairs a leanback adapter with looping, gap and padding settings.
 */
package app.catalog.models

import androidx.leanback.widget.ArrayObjectAdapter

class BannerItem(
    override val itemId: Int,
    val looping: Boolean,
    val bannerAdapter: ArrayObjectAdapter,
    val gap: Int,
    val padding: Int,
) : MediaCardBinding {
    override val previousItem: CatalogItemUiModel2?
        get() = null

    /**
     * Mutable position, starting at 0 and changed by callers.
     */
    var currentIndex = 0
}
