/*
 * Serves a catalog section's data by backing the CatalogSectionViewModel and SectionsLoader calls
 * with use cases passed in through the constructor. Sign-in state comes from a one-time token
 * check, while getLoginStatus gives a stream that tracks changes. loadSection runs that token
 * check first and uses its result as the logged-in flag for the static EPG request. EPG results
 * become rows with their timestamp kept. VOD pages keep their paging fields while their items
 * become tiles, and section lists are mapped item by item to content models.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import app.catalog.models.PreviewType
import app.catalog.util.AbstractSortingType
import io.reactivex.schedulers.Schedulers
import config.CatalogSectionConst
import section.SectionViewType
import pagination.Pagination
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesWithEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LivesPageUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsMappedUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.ProductSectionInteractor
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import pl.galverex.androidtv.catalog.sections.SectionsLoader
import io.reactivex.Observable
import io.reactivex.Single
import app.epg.ChannelModel
import app.catalog.content.VodContentItem
import catalog.section.CatalogSectionItem
import time.Timestamp
import android.net.Uri
import app.catalog.model.ImageUiModel
import app.catalog.util.mapToBadges
import app.content.ContentItem
import content.DisplaySchedule

class ShowcaseSection(
    catalogSectionConst: CatalogSectionConst,
    sectionViewType: SectionViewType,
    private val mainCategoryName: String,
    private val getSections: ProductSectionInteractor,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val sectionVodsByIdAndMapToCatalogItemsUseCase: GetSectionVodsMappedUseCase,
    private val getEpgByDate: GetLivesWithEpgUseCase,
    private val getStaticEpgByDate: LivesPageUseCase
) : CatalogSectionViewModel(
    catalogSectionConst, sectionViewType
),
    SectionsLoader {

    /**
     * Runs after the constructor properties are assigned, so initSections can already reach the
     * use cases.
     */
    init {
        initSections()
    }

    /**
     * Turns the EPG result into rows with toRows and passes its timestamp through unchanged.
     */
    override fun fetchSectionPage(
        loggedIn: Boolean,
        mainCategoryId: Int?,
        categoryIds: List<Int>?,
        offset: Int,
        limit: Int,
        day: Timestamp
    ): Single<Pair<List<ChannelModel>, Timestamp>> {
        // the fourth parameter of the use case keeps its default value
        return getEpgByDate(
            loggedIn, mainCategoryId, categoryIds, categoryId = offset, programPackageId = limit, date = day
        ).map { (list, time) -> list.toRows() to time }
    }

    /**
     * Passes the tracking stream through unchanged, whereas fetchSectionsBase answers only once.
     */
    override fun getLoginStatus(): Observable<Boolean> {
        return trackSignInStatusUseCase.trackSignInStatus()
    }

    override fun loadSection(
        lives: List<*>,
        day: Timestamp
    ): Single<Pair<List<ChannelModel>, Timestamp>> {
        // The token check's answer becomes loggedIn for the static EPG request. Only the Int
        // elements of lives are sent, so [3, "a", 5] asks for 3 and 5. subscribeOn(io) moves the
        // whole chain, token check included, onto the io scheduler. The other fetch methods here
        // set no scheduler.
        return fetchSectionsBase()
            .flatMap { loggedIn ->
                getStaticEpgByDate(
                    loggedIn, lives.filterIsInstance<Int>(), date = day
                )
            }
            .map { (list, time) -> list.toRows() to time }
            .subscribeOn(Schedulers.io())
    }

    override fun fetchSectionItems(
        start: Int,
        maxResults: Int,
        categoryId: Int?,
        channelIds: List<Int>?,
        query: String?,
        sorting: AbstractSortingType,
        showFinished: Boolean,
        previewType: PreviewType
    ): Single<Pagination<VodContentItem>> {
        return sectionVodsByIdAndMapToCatalogItemsUseCase.getSectionVods(
            start,
            maxResults,
            categoryId,
            channelIds,
            query,
            sorting.sort,
            sorting.order,
            showFinished,
            toDomainVideoKind(previewType)
        ).map {
            // The paging fields are copied from the result unchanged; only the items are mapped, to
            // image models and then to the grid's tiles.
            Pagination(
                it.firstResult, it.maxResults, it.totalCount, it.items.toImageModels().map { item -> item.toVodContentItem(previewType) }
            )
        }
    }

    /**
     * Emits a single result of the token check; loadSection builds on it.
     */
    override fun fetchSectionsBase(): Single<Boolean> {
        return isSignInStatusUseCase.checkToken()
    }

    override fun fetchSectionsFor(
        showEmpty: Boolean,
        treeConstructor: Boolean,
        calculateColumn: (Int, Int) -> Int
    ): Single<List<CatalogSectionItem>> {
        // The section list is looked up by mainCategoryName. Each returned item goes through
        // toContentModel, so order and count are kept.
        return getSections.invoke(
            showEmpty, mainCategoryName, treeConstructor, calculateColumn
        ).map { list -> list.map { toContentModel(it) } }
    }


    /** A page item as the grid shows it, built like the catalog's default tile. */
    private fun ContentItem.toVodContentItem(previewType: PreviewType): VodContentItem =
        VodContentItem(
            id, type, tag, title, description, metaData, number ?: 0,
            ImageUiModel(Uri.parse(itemImageUri), Uri.parse(previewImageUri), channelImage),
            paidProductInfo, 0, 0, true, payload,
            displaySchedules.filterIsInstance<DisplaySchedule>().mapToBadges(), badge, previewType,
        )
}
