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
     * Sets isExpanded on every bundle before filtering, so bundles returned unfiltered also carry
     * availability.
     */
    private fun filterBundles(list: List<Int>?, bundles: BundleCarouselSection, availableProducts : List<Any>?) : BundleCarouselSection {

        bundles.bundles.forEach { bundle ->
            val isExpandedPair = availableProducts?.findAvailability(bundle.id)
            // No availability entry, a null second value or a null product list all mean not
            // expanded.
            val isExpanded =  isExpandedPair?.second as Boolean? ?: false
            bundle.isExpanded = isExpanded
        }

        // A null or empty id list keeps the original section unchanged, not an empty one.
        if (list.isNullOrEmpty()) return bundles

        val filteredBundles = mutableListOf<SeriesProductItem>()

        // Keeps the section's order of bundles, not the order of the ids; ids matching no bundle
        // are ignored.
        bundles.bundles.forEach { bundle ->
            if (list.contains(bundle.id)) {
                filteredBundles.add(bundle)
            }
        }

        // A new section copies title, flag and sort so only the bundle list differs.
        return BundleCarouselSection(
            bundles.title,
            filteredBundles,
            bundles.flag,
            bundles.sort
        )
    }

    /**
     * Both loads must succeed; if either fails, zip fails and no partial section is emitted.
     */
    private fun getBundles(bundlesToFilter : List<Int>?) = Single.zip(bundlesUseCase.load(), getPaidProductsUseCase.getPaidProducts()) { bundles, availableProducts -> bundles to availableProducts }
        .subscribeOn(Schedulers.io())
        .map { (bundles, availables) -> filterBundles(bundlesToFilter, bundles, availables) }

    /**
     * postValue is used because the result arrives on an io thread, not the main thread.
     */
    fun fetchBundles(bundlesToFilter : List<Int>?) {
        getBundles(bundlesToFilter)
            .subscribeOn(Schedulers.io())
            .subscribe({ mutableBundlesLiveData.postValue(it) },
                { Timber.e(it); liveEvents.postValue(it) }).addTo(disposables)
    }
}
