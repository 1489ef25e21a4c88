/*
 * Tests the plain decision functions used by CatalogSectionMapper, with a single Playable whose
 * fields all hold distinct values. Because each image field is unique, every assertion shows which
 * image was picked for a given product type and section aspect. The remaining tests cover how a
 * description is chosen and which tiles count as banners.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper

import app.catalog.Playable
import app.catalog.Product.ProductType
import app.catalog2.CatalogSection
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import menu.DeeplinkDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Section tile rules of CatalogSectionMapper: image per aspect, description vs lead, banners. */
class CatalogSectionMapperTest {

    /**
     * Each image URI is distinct, so the returned string names the field that was chosen; the
     * other fields only satisfy the interface.
     */
    private val item = object : Playable {
        override val id = 7
        override val type = ProductType.VOD
        override val title = "Film"
        override val rating = 12
        override val description = "description"
        override val lead = "lead"
        override val year = 2020
        override val duration = 5400
        override val genres = emptyList<String>()
        override val tags = emptyList<String>()
        override val mainCategory = Category.empty
        override val deeplink: Deeplink = Deeplink.UnknownDeeplink()
        override val displaySchedules = emptyList<DisplaySchedule>()
        override val hasTrailer = false
        override val customBadge: CustomBadge? = null
        override val image3x4Uri = "img3x4"
        override val image1x1Uri = "img1x1"
        override val imageCover16x9Uri = "cover16x9"
        override val imageArt16x9Uri = "art16x9"
        override val previewType = CatalogSection.VideoPreviewType.NONE
    }

    @Test
    fun tileImageFollowsSectionAspectButLivesAreSquare() {
        // "3x4" picks the 3x4 image and "16x9" picks the 16x9 cover.
        assertEquals("img3x4", resolveTileImage(ProductType.VOD, "3x4", item))
        assertEquals("cover16x9", resolveTileImage(ProductType.VOD, "16x9", item))
        // Any other aspect, such as "2x3", falls through to the 16x9 art.
        assertEquals("art16x9", resolveTileImage(ProductType.VOD, "2x3", item))
        // Live and OTT live products get the square image whatever the section's aspect.
        assertEquals("img1x1", resolveTileImage(ProductType.LIVE, "3x4", item))
        assertEquals("img1x1", resolveTileImage(ProductType.OTT_LIVE, "16x9", item))
    }

    @Test
    fun leadIsPreferredOverDescription() {
        // A non-empty lead wins; an empty lead falls back to the description, and when both are
        // empty the result is empty.
        assertEquals("lead", resolveDescription("description", "lead"))
        assertEquals("description", resolveDescription("description", ""))
        assertEquals("", resolveDescription("", ""))
    }

    @Test
    fun bannerTileNeedsDetailDeeplink() {
        // Only a banner whose destination is detail qualifies; another destination, a missing
        // destination or a type other than banner all give false.
        assertTrue(isBannerWithDetailDeeplink(ProductType.BANNER, DeeplinkDestination.detail))
        assertFalse(isBannerWithDetailDeeplink(ProductType.BANNER, DeeplinkDestination.catalog))
        assertFalse(isBannerWithDetailDeeplink(ProductType.BANNER, null))
        assertFalse(isBannerWithDetailDeeplink(ProductType.VOD, DeeplinkDestination.detail))
        // isNotBanner depends only on the type.
        assertFalse(isNotBanner(ProductType.BANNER))
        assertTrue(isNotBanner(ProductType.VOD))
    }
}
