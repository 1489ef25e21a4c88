package app.catalog.models

import androidx.leanback.widget.a_2

class BannerItem(
    override val itemId: Int,
    val looping: Boolean,
    val bannerAdapter: a_2,
    val gap: Int,
    val padding: Int,
) : MediaCardBinding {
    /**
     * Always null, so banners never link to a preceding catalog item.
     */
    override val previousItem: CatalogItemUiModel2?
        get() = null

    /**
     * Mutable position within bannerAdapter, starting at the first entry.
     */
    var currentIndex = 0
}
