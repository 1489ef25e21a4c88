package pl.draribex.mobile.tv.ui.gui.details.collection

import config.CatalogSectionConst
import section.SectionViewType
import app.content.SortedList
import parsing.DimensionParser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionDetailUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import pl.draribex.mobile.tv.ui.gui.sections.toImageModel
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import app.catalog.models.PreviewType
import app.catalog.util.AbstractSortingType
import time.Timestamp

/**
 * Shows the items of one collection as a single row; paging and date fetches are not supported and
 * throw.
 */
class CollectionSection(
    private val collectionId: Int,
    catalogSectionConst: CatalogSectionConst,
    sectionViewType: SectionViewType,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val getSectionDetailUseCase: GetSectionDetailUseCase,
) : CatalogSectionViewModel(catalogSectionConst, sectionViewType) {

    init {
        // Runs after the constructor properties are assigned, so collectionId is available to
        // initSections().
        initSections()
    }

    override fun fetchSectionsForDate(
        refresh: Boolean,
        id: Int?,
        ids: List<*>?,
        offset: Int,
        limit: Int,
        date: Timestamp
    ): Single<List<SortedList>> {
        throw UnsupportedOperationException()
    }

    override fun fetchSectionsBase(): Single<*> {
        // The base fetch only checks the sign-in token; the collection itself is loaded in
        // fetchSectionsFor.
        return isSignInStatusUseCase.execute()
    }

    override fun fetchSectionItems(
        offset: Int,
        limit: Int,
        id: Int?,
        ids: List<*>?,
        query: String?,
        sorting: AbstractSortingType,
        refresh: Boolean,
        previewType: PreviewType
    ): Single<List<SortedList>> {
        throw UnsupportedOperationException()
    }

    override fun getLoginStatus(): Observable<*> {
        return trackSignInStatusUseCase.execute()
    }

    override fun fetchSectionsFor(
        refresh: Boolean,
        withShownTime: Boolean,
        calculateColumn: Function2<Int, Int, Int>
    ): Single<List<SortedList>> =
        getSectionDetailUseCase.getSectionDetail(collectionId)
            .subscribeOn(Schedulers.io())
            .map { productSection ->
                productSection.run {
                    // Always a one-element list with section id 0, whose size comes from
                    // tilesAspect.
                    listOf(
                        SortedList(
                            0,
                            width = DimensionParser.parseWidth(tilesAspect),
                            height = DimensionParser.parseHeight(tilesAspect),
                            name = title,
                            items = items.mapNotNull {
                                // Products the mapper returns null for are dropped, so the number
                                // of items can be smaller than total.
                                it.toCatalogItemModel(
                                    tilesAspect = tilesAspect,
                                    showTileTitle = isShowTileTitle,
                                    previewType = videoPreviewType,
                                )?.toImageModel()
                            },
                            total = items.size,
                            isShowTitle = isShowTileTitle,
                            previewType = videoPreviewType.toUiVideoKind(),
                        )
                    )
                }
            }

}
