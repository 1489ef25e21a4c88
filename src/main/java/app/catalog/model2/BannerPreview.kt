/*
 * Wraps a banner section's sizes, header text and items as a CatalogSectionModel; each getter
 * reads the constructor values on access.
 */
package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * page is width, pageSize height; isEnabled holds only while items
 * is empty.
 */
open class BannerPreview(
    val height: Int,
    val width: Int,
    val headerTitle: String?,
    override val items: List<CatalogSectionItemModel>,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    /**
     * Passes headerTitle through unchanged, so a null header yields a null title.
     */
    override val title: String? get() = headerTitle

    override val isEnabled get() = items.isEmpty()

    override val page: Int get() = width

    override val pageSize: Int get() = height
}
