/*
 * Banner row model like BannerItem, with an optional title above the leanback adapter.
 */
package app.catalog.models

import androidx.leanback.widget.ArrayObjectAdapter

class BannerTextItem(
    override val itemId: Int,
    val looping: Boolean,
    val title: String?,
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
