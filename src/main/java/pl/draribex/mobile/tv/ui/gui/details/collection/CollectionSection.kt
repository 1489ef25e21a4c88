/*
 * Feeds one collection into the shared catalog section view model: the token check and sign-in
 * tracking come from the two sign-in use cases, and fetchSectionsFor loads the collection detail
 * by id and turns it into a single sorted row of image tiles. The paging and per-day fetch
 * overrides throw, so only the section-list path yields data.
 */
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
import app.catalog.Product
import app.catalog.content.VodContentItem
import pagination.Pagination
import catalog.section.CatalogSectionItem
import app.epg.ChannelModel
import time.Timestamp

class CollectionSection(
    private val collectionId: Int,
    catalogSectionConst: CatalogSectionConst,
    sectionViewType: SectionViewType,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val getSectionDetailUseCase: GetSectionDetailUseCase,
) : CatalogSectionViewModel(catalogSectionConst, sectionViewType) {

    /**
     * Runs after the constructor properties are set, so initSections can already use collectionId
     * and the use cases.
     */
    init {
        initSections()
    }

    override fun fetchSectionPage(
        loggedIn: Boolean,
        mainCategoryId: Int?,
        categoryIds: List<Int>?,
        offset: Int,
        limit: Int,
        day: Timestamp
    ): Single<Pair<List<ChannelModel>, Timestamp>> {
        // Thrown on every call.
        throw UnsupportedOperationException()
    }

    /**
     * The Boolean from the token check is what the base class receives as the section base result.
     */
    override fun fetchSectionsBase(): Single<Boolean> {
        return isSignInStatusUseCase.checkToken()
    }

    override fun fetchSectionItems(
        offset: Int,
        limit: Int,
        mainCategoryId: Int?,
        categoryIds: List<Int>?,
        search: String?,
        sorting: AbstractSortingType,
        loggedIn: Boolean,
        previewType: PreviewType
    ): Single<Pagination<VodContentItem>> {
        throw UnsupportedOperationException()
    }

    override fun getLoginStatus(): Observable<Boolean> {
        return trackSignInStatusUseCase.trackSignInStatus()
    }

    /**
     * loggedIn, isBig and epgPage are ignored; the result depends only on collectionId, and
     * subscription happens on the io scheduler. totalCount and pageSize come from the raw items
     * list, before mapNotNull drops entries that are not Product or map to null: with 10 raw items
     * of which 2 are not Product, both are 10 while 8 tiles are listed.
     */
    override fun fetchSectionsFor(
        loggedIn: Boolean,
        isBig: Boolean,
        epgPage: (Int, Int) -> Int
    ): Single<List<CatalogSectionItem>> =
        getSectionDetailUseCase.getSectionDetail(collectionId)
            .subscribeOn(Schedulers.io())
            .map { productSection ->
                productSection.run {
                    // Always a one-element list with section id 0 holding every item on one page.
                    listOf<CatalogSectionItem>(
                        SortedList(
                            0,
                            totalCount = items.size,
                            pageSize = items.size,
                            title = title,
                            items = items.mapNotNull {
                                (it as? Product)?.toCatalogItemModel(
                                    tilesAspect = tilesAspect,
                                    showTileTitle = isShowTileTitle,
                                    previewType = videoPreviewType,
                                )?.toImageModel()
                            },
                            position = 0,
                            isAutoplayEnabled = null,
                            previewType = videoPreviewType.toUiVideoKind(),
                        )
                    )
                }
            }

}
