/*
 * Fetches up to 10 recommendations for a product, maps them into 16x9 catalog item models with a
 * trailer preview kind, and publishes them through recommendations. The loading flag is set true
 * at the start and false on success or failure. Failures are logged and posted to liveEvents, and
 * the subscription is added to disposables.
 */
package pl.draribex.mobile.tv.ui.gui.details.recommendation

import androidx.databinding.ObservableBoolean
import app.catalog.models.CatalogItemUiModel2
import app.dialog.SingleEventLiveData
import logging.Logger
import app.catalog.Product
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.SectionMapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.sections.toImageModels
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.galverex.androidtv.catalog.sections.toItemUiModels
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import app.catalog2.CatalogSection
import app.recommendations.RecommendationsFetcher

class RecommendationViewModel(
    private val getRecommendationsProductsUseCase: RecommendationsFetcher
) : BaseAnalyticsViewModel() {

    val recommendations = SingleEventLiveData<List<CatalogItemUiModel2>>()
    val loading = ObservableBoolean(false)

    /**
     * The same type is used both for mapping the tiles and for the preview kind of the items.
     */
    val sectionType = CatalogSection.VideoPreviewType.TRAILER

    fun fetchRecommendations(productId: Int, type: Product.ProductType) {
        loading.set(true)
        // The mapping runs before observeOn, so only the result and error handlers are moved to
        // the main thread.
        getRecommendationsProductsUseCase
            .getRecommendations(productId, type, 10)
            .map { recommendationList ->
                SectionMapper.mapTiles(recommendationList, "16x9", true, sectionType)
                    .toImageModels()
                    .toItemUiModels(0, 16, 9, previewType = sectionType.toUiVideoKind())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    recommendations.postValue(it)
                    loading.set(false)
                },
                {
                    Logger.error(it)
                    loading.set(false)
                    // liveEvents is not declared here; the fragment observes it to show the error.
                    liveEvents.postValue(it)
                }
            ).addTo(disposables)
    }

    companion object
}
