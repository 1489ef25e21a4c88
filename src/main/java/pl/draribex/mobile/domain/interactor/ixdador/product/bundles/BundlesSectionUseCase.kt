/*
 * Builds one carousel section of bundles from the repository's bundle list. invoke loads the list
 * on the io scheduler and then maps it into a section whose title and tile-title flag come from
 * the first bundle. Each bundle becomes a series item priced at its lowest schedule price. A
 * bundle that carries no item list has its details loaded with a blocking call inside that same
 * map step, so such bundles are fetched one after another.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.bundles

import app.catalog.Product
import app.model.episode.MediaItem
import app.catalog.model2.BundleCarouselSection
import app.catalog.model2.SeriesProductItem
import app.catalog2.Bundle
import app.catalog2.CatalogSection
import app.menu.Category
import app.menu.Deeplink
import model.PaymentSchedule
import menu.BundleRepo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BundlesSectionUseCase(
    private val repo: BundleRepo
) {

    /**
     * The mapping runs on the scheduler from Schedulers.io(), so the blocking detail loads below stay
     * off the caller's thread.
     */
    operator fun invoke(): Single<BundleCarouselSection> =
        repo.getBundles()
            .subscribeOn(Schedulers.io())
            .map { bundles -> bundles.toBundleSection() }

    /**
     * An empty bundle list gives an empty title, a null tile-title flag and no items.
     */
    private fun List<Bundle>.toBundleSection(): BundleCarouselSection = BundleCarouselSection(
        title = firstOrNull()?.title ?: "",
        items = mapToItems(this),
        isShowTileTitle = firstOrNull()?.getShowTileTitle(),
        videoPreviewType = CatalogSection.VideoPreviewType.NONE
    )

    // Blocks until the bundle details are loaded.
    private fun fetchBundleItems(id: Long): List<MediaItem> = repo
        .getBundleDetails(id)
        .blockingGet()
        .getItems()
        .orEmpty()
        .filterIsInstance<MediaItem>()

    /**
     * Takes each schedule's lowest price, counting a schedule with no prices as 0, then the lowest
     * of those; e.g. schedules [30, 20] and [25] give 20, while [30] and [] give 0, and an empty
     * list gives 0.
     */
    private fun findMinValue(list: List<PaymentSchedule>): Int {
        return list.minOfOrNull { it.prices.minOrNull() ?: 0 } ?: 0
    }

    /**
     * Only a null item list triggers fetchBundleItems; a non-null list, even an empty one, is
     * filtered to MediaItem and used as is.
     */
    private fun mapToItems(bundles: List<Bundle>): List<SeriesProductItem> = bundles.map { bundle ->
        SeriesProductItem(
            id = bundle.id,
            productType = Product.ProductType.BUNDLE,
            deeplink = Deeplink.UnknownDeeplink(),
            title = bundle.title,
            previewImageUrl = bundle.getImageArt16x9Uri(),
            description = bundle.getDescription(),
            price = findMinValue(bundle.paymentSchedules),
            hasTrailer = bundle.hasTrailer(),
            items = bundle.getItems()?.filterIsInstance<MediaItem>() ?: fetchBundleItems(bundle.id.toLong()),
            paymentSchedules = bundle.paymentSchedules,
            isBundle = true,
            category = Category.empty,
            isFavourite = false,
            tags = emptyList()
        )
    }
}
