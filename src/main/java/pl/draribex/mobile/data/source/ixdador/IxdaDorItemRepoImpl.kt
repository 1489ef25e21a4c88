/*
 * Implements ContentRepository on top of IxdaDorRemoteService: each method calls one remote
 * endpoint, moves the work to the IO scheduler or IO dispatcher, and turns the returned pojos into
 * domain models through the converter objects. Rx types serve the stream and paging queries, and
 * suspend functions serve the single-item lookups. Live availability is shared state:
 * trackIsLiveAvailable stores a live id and hands out the subject, and refreshIsLiveAvailable uses
 * that stored id to query the current server minute and pushes the result into the subject. Until
 * a live id has been tracked, refreshing only emits false.
 */
package pl.draribex.mobile.data.source.ixdador

import app.catalog.Playable
import app.catalog.Product
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.Programme2
import app.model.episode.Vod
import errors.mapErrorsObservable
import errors.mapErrorsSingle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.menu.AllProductsData
import menu.AllProductsRequest
import app.menu.Item
import app.menu.Pagination
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.EpisodeConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.ItemConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.OttLiveConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.PagedItemsConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.ProgrammeConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.SectionConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.SeasonConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.live.LivePageConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.ProductSeasonPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.ProductSeasonSerialPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import menu.ContentRepository
import app.catalog2.Season
import app.catalog2.Section
import time.Timestamp
import org.threeten.bp.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME as OFFSET_DATE_TIME

class IxdaDorItemRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService,
) : ContentRepository {

    companion object {
        /**
         * Label passed to getSectionsByLabel when a kids profile requests lives.
         */
        const val KIDS_LIVE_TV_CATEGORY_LABEL = "kids"
    }

    /**
     * Holds the latest availability value and replays it to each new subscriber; written only by
     * refreshIsLiveAvailable and handed out by trackIsLiveAvailable.
     */
    private val isLiveAvailableSubject = BehaviorSubject.create<Boolean>()
    /**
     * Set by trackIsLiveAvailable and read by refreshIsLiveAvailable; while null, a refresh emits
     * false without any request.
     */
    private var liveId: Int? = null

    /**
     * Adult profiles get every live from one endpoint. Kids profiles get only the BaseProgramme
     * items inside the kids sections whose layout is EPG_FULL, flattened into one list in section
     * order.
     */
    fun getAllOttLives(isKidProfile: Boolean): Observable<List<BaseProgramme>> {
        if (!isKidProfile) {
            return ixdaDorRemoteService.getAllLives()
                .subscribeOn(Schedulers.io())
                .map { pojos: List<IxdaDorItemPojo> ->
                    OttLiveConverter.pojoListToDomainList(pojos)
                }
        } else {
            // Kids profiles only see the lives placed in the full EPG sections of the kids label
            return mapErrorsObservable(
                ixdaDorRemoteService.getSectionsByLabel(KIDS_LIVE_TV_CATEGORY_LABEL, null)
            )
                .subscribeOn(Schedulers.io())
                .map { pojos: List<IxdaDorItemPojo> ->
                    SectionConverter.pojoListToDomainList(pojos)
                        .filter { section -> section.layoutType == Section.LayoutType.EPG_FULL }
                        .flatMap { section: Section ->
                            section.items.filterIsInstance<BaseProgramme>()
                        }
                        .toList()
                }
        }

    }

    /**
     * The blocking service call and the conversion both run on Dispatchers.IO, so callers may
     * invoke this from the main thread.
     */
    override suspend fun getItem(id: Int): Item {
        return withContext(Dispatchers.IO) {
            val itemPojo = ixdaDorRemoteService.getItem(id)
            ItemConverter.pojoToDomain(itemPojo)
        }
    }


    override fun getLives(
        mainCategoryId: Int?,
        categoryList: List<Int>,
        size: Int,
        pageLimit: Int,
    ): Single<Pagination<BaseProgramme>> {
        // The service returns one paged response, and LivePageConverter maps it into a Pagination
        // of lives.
        return ixdaDorRemoteService.getLives(
            mainCategoryId,
            categoryList,
            size,
            pageLimit
        )
            .subscribeOn(Schedulers.io())
            .map { page ->
                LivePageConverter.pojoToDomain(page)
            }
    }

    /**
     * NOT_KNOWN fails through error() with an IllegalStateException, and any type not listed here
     * fails with NotImplementedError; both are thrown inside withContext and reach the caller.
     */
    override suspend fun getProduct(id: Int, type: Product.ProductType): Product {
        return withContext(Dispatchers.IO) {
            // Each product type is fetched from its own endpoint, but every result is converted by
            // the same IxdaDorItemConverter.
            val itemPojo: IxdaDorItemPojo = when (type) {
                Product.ProductType.OTT_PROGRAMME -> ixdaDorRemoteService.getProgramme(id)
                Product.ProductType.EPISODE -> ixdaDorRemoteService.getEpisode(id)
                Product.ProductType.VOD -> ixdaDorRemoteService.getVod(id)
                Product.ProductType.OTT_LIVE -> ixdaDorRemoteService.getLive(id)
                Product.ProductType.SERIAL -> ixdaDorRemoteService.getSerial(id)
                // Bundles are the only type fetched by a Long id, so the Int id is widened here.
                Product.ProductType.BUNDLE -> ixdaDorRemoteService.getBundleDetails(id.toLong())
                Product.ProductType.NOT_KNOWN ->
                    error("not known type for id=$id; have you correctly implement domain or view layer? ")
                else -> {
                    throw NotImplementedError("getProductFromOrigin(): not supported type: $type for product id: $id; please implement it!")
                }
            }
            IxdaDorItemConverter.pojoToDomain(itemPojo)
        }
    }

    override fun getProgrammesForOttLives(
        liveIds: List<Int>,
        sinceDateTime: Timestamp,
        tillDateTime: Timestamp,
    ): Single<List<Programme2>> {
        // An empty id list returns an empty result at once, without a request.
        if (liveIds.isEmpty()) return Single.just(emptyList())
        // Both bounds are sent as ISO offset date-times, so the server receives the offset along
        // with the local time.
        val sinceDateTimeFormatted = sinceDateTime.format(OFFSET_DATE_TIME)
        val tillDateTimeFormatted = tillDateTime.format(OFFSET_DATE_TIME)
        return ixdaDorRemoteService.getLiveProgrammesList(
            liveId = liveIds,
            since = sinceDateTimeFormatted,
            till = tillDateTimeFormatted,
        )
            .subscribeOn(Schedulers.io())
            .map(ProgrammeConverter::pojoListToDomainList)
    }

    override fun getRecommendationsByIdAndType(
        id: Int,
        productType: Product.ProductType,
        maxResults: Int,
    ): Single<List<Product>> {
        // Only VOD, SERIAL and OTT_PROGRAMME map to a recommendation endpoint. The types listed
        // next yield an empty list with no request, and NOT_KNOWN or any other type throws while
        // the Single is being built, before anyone subscribes.
        val itemPojoListSingle: Single<List<IxdaDorItemPojo>> = when (productType) {
            Product.ProductType.VOD -> ixdaDorRemoteService.getVodRecommendations(
                vodId = id,
                maxResults = maxResults
            )
            Product.ProductType.SERIAL -> ixdaDorRemoteService.getVodSerialRecommendations(
                vodId = id,
                maxResults = maxResults
            )
            Product.ProductType.OTT_PROGRAMME -> ixdaDorRemoteService.getLiveProgrammeRecommendations(
                id,
                maxResults = maxResults
            )
            Product.ProductType.OTT_LIVE,
            Product.ProductType.EPISODE,
            Product.ProductType.EPG,
            Product.ProductType.BANNER -> Single.just(emptyList())
            Product.ProductType.NOT_KNOWN ->
                error("not known type for id=$id; have you correctly implement domain or view layer? ")
            else -> throw NotImplementedError("getRecommendationsByIdAndType(): not supported type: $productType for product id: $id; please implement it!")

        }

        // subscribeOn applies to whichever Single was chosen above; for the empty-list cases it
        // has no visible effect.
        return itemPojoListSingle
            .subscribeOn(Schedulers.io())
            .map { pojos: List<IxdaDorItemPojo> ->
                IxdaDorItemConverter.pojoListToDomainList(pojos)
            }
    }

    override fun getSeasonEpisodesById(
        serialId: Int,
        seasonId: Int,
    ): Single<List<Episode>> {
        return ixdaDorRemoteService.getSeasonEpisodes(serialId, seasonId)
            .subscribeOn(Schedulers.io())
            .map { itemPojos: List<IxdaDorItemPojo> ->
                // Fill in the season and serial ids missing from the episode response
                return@map itemPojos.map {
                    // The pojos are mutated in place. With no season, both the season and its
                    // serial are created with the passed ids. With a season but no serial, only
                    // the serial is added, and the season keeps its own id. With both present,
                    // nothing is changed, even when their ids differ from the arguments.
                    if (it.season == null) {
                        it.season = ProductSeasonPojo()
                        it.season?.id = seasonId
                        it.season?.serial = ProductSeasonSerialPojo()
                        it.season?.serial?.id = serialId
                    } else if (it.season?.serial == null) {
                        it.season?.serial = ProductSeasonSerialPojo()
                        it.season?.serial?.id = serialId
                    }
                    it
                }
            }
            .map(EpisodeConverter::pojoListToDomainList)
    }

    override fun getSectionVods(
        mainCategoryId: Int?,
        categoryIdList: List<Int>,
        size: Int,
        pageLimit: Int,
        sort: String,
        order: String,
    ): Single<Pagination<Playable>> {
        // No subscribeOn is applied here, so the request runs on whatever scheduler the service or
        // the subscriber provides.
        return ixdaDorRemoteService.getSectionVods(
            mainCategoryId,
            categoryIdList,
            size,
            pageLimit,
            sort,
            order
        )
            .map { page: PaginationPojo<IxdaDorItemPojo> ->
                val paginationPlayables = PagedItemsConverter.pojoToDomain(page)
                // Non-Playable items are dropped, but the paging numbers are copied unchanged. For
                // example, a page with totalCount 40 and 10 items, 2 of them not Playable, yields
                // 8 items while totalCount stays 40.
                Pagination(
                    paginationPlayables.firstResult,
                    paginationPlayables.maxResults,
                    paginationPlayables.totalCount,
                    paginationPlayables.items.filterIsInstance<Playable>()
                )
            }
    }

    override fun getSerialSeasonsById(id: Int): Single<List<Season>> {
        // Errors are mapped by mapErrorsSingle before the scheduler switch and the conversion.
        return ixdaDorRemoteService.getSerialSeasons(id).mapErrorsSingle()
            .subscribeOn(Schedulers.io())
            .map(SeasonConverter::pojoListToDomainList)
    }

    fun getVodsByCategory(allProductsRequest: AllProductsRequest): Observable<AllProductsData> {
        throw NullPointerException()
    }

    override fun getVodsFilteredById(
        ids: List<Long>,
        firstResult: Int,
        maxResults: Int,
    ): Single<Pagination<Vod>> {
        // The service takes the paging arguments before the id list, which is the reverse of this
        // method's own parameter order.
        return ixdaDorRemoteService.getVodsByIds(firstResult, maxResults, ids)
            .map {
                // Paging values come from the response meta, not from the arguments. The `as? Vod`
                // cast drops every converted item that is not a Vod, so items can be shorter than
                // maxResults.
                Pagination(
                    firstResult = it.meta.firstResult,
                    maxResults = it.meta.maxResults,
                    totalCount = it.meta.totalCount,
                    items = IxdaDorItemConverter.pojoListToDomainList(it.items).mapNotNull { e -> e as? Vod }
                )
            }
    }

    /**
     * Asks for the tracked live's programmes within the current server minute. A server time of
     * 12:34:17 gives since 12:34:00 and till 12:34:59. Availability is the ottLive flag of the
     * first programme returned, false when the list is empty, and any request or conversion error
     * also resolves to false.
     */
    override fun refreshIsLiveAvailable(): Completable = liveId
        ?.let { liveId ->
            listOf(liveId)
                .let { liveIds ->
                    ixdaDorRemoteService.getLiveProgrammesList(
                        liveId = liveIds,
                        since = ServerTime.getServerDateTime()
                            .withSecond(0).format(OFFSET_DATE_TIME),
                        till = ServerTime.getServerDateTime()
                            .withSecond(59).format(OFFSET_DATE_TIME),
                    )
                }
                .subscribeOn(Schedulers.io())
                .map(ProgrammeConverter::pojoListToDomainList)
                .map { it.firstOrNull()?.ottLive ?: false }
                .onErrorResumeNext(Single.just(false))
                .flatMapCompletable {
                    // The value is pushed as a side effect, and the Completable then finishes, so
                    // subscribers learn the result only through the subject.
                    isLiveAvailableSubject.onNext(it)
                    Completable.complete()
                }
        } ?: run {
        // With no tracked live, availability is reported as false.
        isLiveAvailableSubject.onNext(false)
        Completable.complete()
    }

    /**
     * Replaces any previously tracked id, so later refreshes query only the newest one. No request
     * is made here: subscribers receive the last value already in the subject, if there is one,
     * and new values only after refreshIsLiveAvailable is called.
     */
    override fun trackIsLiveAvailable(liveId: Int): Observable<Boolean> {
        this.liveId = liveId
        return isLiveAvailableSubject.subscribeOn(Schedulers.io())
    }
}
