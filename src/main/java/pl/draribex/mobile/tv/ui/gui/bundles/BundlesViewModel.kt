/*
 * Loads the bundle carousel section and the user's paid products together, marks each bundle
 * expanded from its availability, optionally narrows the section to given ids, and posts the
 * result to bundlesLiveData. Errors are logged and posted to liveEvents, and each subscription is
 * added to disposables.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.menu.findAvailability
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.catalog.model2.BundleCarouselSection
import app.catalog.model2.SeriesProductItem
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProduct
import pl.draribex.mobile.domain.interactor.ixdador.product.bundles.BundlesSectionUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import timber.log.Timber

class BundlesViewModel(
    private val bundlesUseCase : BundlesSectionUseCase,
    private val getPaidProductsUseCase: GetPaidProductsUseCase
) : BaseAnalyticsViewModel() {

    private val mutableBundlesLiveData = MutableLiveData<BundleCarouselSection>()
    val bundlesLiveData : LiveData<BundleCarouselSection> get() = mutableBundlesLiveData

    /**
     * Sets isExpanded on every bundle in place before any filtering, so even the unfiltered
     * section returned for a null or empty id list carries the flags.
     */
    private fun filterBundles(list: List<Int>?, bundles: BundleCarouselSection, availableProducts : List<PaidProduct>?) : BundleCarouselSection {

        bundles.items.forEach { bundle ->
            val isExpandedPair = availableProducts?.findAvailability(bundle.id)
            // No availability entry or a null product list means not expanded.
            val isExpanded =  isExpandedPair?.first ?: false
            bundle.isExpanded = isExpanded
        }

        if (list.isNullOrEmpty()) return bundles

        val filteredBundles = mutableListOf<SeriesProductItem>()

        // Keeps the section's own order, not the id list's: for ids [5, 3] and bundles 1, 3, 5, 7
        // the result is 3, 5, and a repeated id adds nothing extra.
        bundles.items.forEach { bundle ->
            if (list.contains(bundle.id)) {
                filteredBundles.add(bundle)
            }
        }

        // A new section copies title, tile-title flag and preview type so only the bundle list differs.
        return BundleCarouselSection(
            bundles.title,
            filteredBundles,
            bundles.isShowTileTitle,
            bundles.videoPreviewType
        )
    }

    /**
     * zip waits for both sources and fails if either fails; the pair is then reduced to one
     * section by filterBundles.
     */
    private fun getBundles(bundlesToFilter : List<Int>?) = Single.zip(bundlesUseCase(), getPaidProductsUseCase.getPaidProducts()) { bundles, availableProducts -> bundles to availableProducts }
        .subscribeOn(Schedulers.io())
        .map { (bundles, availables) -> filterBundles(bundlesToFilter, bundles, availables) }

    fun fetchBundles(bundlesToFilter : List<Int>?) {
        getBundles(bundlesToFilter)
            .subscribeOn(Schedulers.io())
            .subscribe({ mutableBundlesLiveData.postValue(it) },
                { Timber.e(it); liveEvents.postValue(it) }).addTo(disposables)
    }
}
