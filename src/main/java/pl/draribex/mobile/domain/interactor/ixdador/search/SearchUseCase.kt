/*
 * Runs a text search over VOD products, live programmes, catch-ups and channels, and turns the
 * hits into lists for display. search starts four requests at once with Single.zip on the io
 * scheduler and gathers their results into RawSearchResults. It then makes a second request for
 * the EPG of the channels it found. The helper builders mark each hit as replayable or purchasable
 * from that EPG and from the paid products list.
 */
package pl.draribex.mobile.domain.interactor.ixdador.search

import app.catalog.ContentItem2
import app.catalog.Product
import io.reactivex.schedulers.Schedulers
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import mg.SearchItem
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import io.reactivex.Single
import app.menu.AvailableItem
import app.menu.Pagination
import app.menu.findAvailability
import time.Timestamp

class SearchUseCase(
    private val programmesUseCase: SearchLivesUseCase,
    private val moviesAndSeriesUseCase: SearchAllUseCase,
    private val channelsUseCase: SearchLiveChannelsUseCase,
    private val getProgramsByLivesIdUseCase: GetEpgByDateUseCase,
    private val getPaidProductsUseCase: GetPaidProductsUseCase
) {

    data class RawSearchResults(
        val vods: Pagination<Product>,
        val programmes: Pair<Pagination<Programme2>, Pagination<Programme2>>,
        val channels: Pagination<BaseProgramme>,
        val boughtProducts: List<AvailableItem>?
    )
    data class SearchResults(
        val vods: List<Product>,
        val programmes: List<SearchItem>,
        val catchUps: List<SearchItem>,
        val channels: List<SearchItem>
    )
    private fun buildProgrammeItems(
        vods: Pagination<BaseProgramme>,
        availableList: List<AvailableItem>?,
        programmesByLiveId: Map<Int, List<Programme2>>,
        now: Timestamp
    ): List<SearchItem> = vods.items.map {
        /**
         * Reads catchupDays from the first EPG entry for the channel id; a channel with no entry
         * counts as 0, so it is not replayable.
         */
        val isReplayable = (programmesByLiveId[it.id]?.firstOrNull()?.catchupDays ?: 0) > 0

        /**
         * findAvailability yields a pair whose first value is used here; a null list or no match
         * gives false.
         */
        val isPurchasable = availableList?.let { list -> list.findAvailability(it.id)?.first } ?: false

        val programme = programmesByLiveId[it.id]?.firstOrNull()

        SearchItem(it, programme, now, isReplayable, isPurchasable)
    }
    private fun buildVodItems(
        vods: Pagination<Programme2>,
        boughtProducts: List<AvailableItem>?,
        now: Timestamp
    ): List<SearchItem> = vods.items.map {

        // Each product id is converted with toInt() before it is compared with the programme id; a
        // null list gives false.
        val isPurchasable = boughtProducts?.any { item -> item.id.toInt() == it.id } ?: false

        SearchItem(null, it, now, isPurchasable = isPurchasable)
    }

    /**
     * Zip emits only after all four sources succeed; an error from any one of them fails the whole
     * search.
     */
    fun search(query: String, pageSize: Int, pageNumber: Int): Single<SearchResults> =
        Single.zip(
            moviesAndSeriesUseCase.searchAll(query, pageSize, pageNumber),
            programmesUseCase.searchLives(query, pageSize, pageNumber),
            channelsUseCase.searchLiveChannels(query, pageSize, pageNumber),
            getPaidProductsUseCase.getPaidProducts()
        ) { vods: Pagination<Product>,
            programmes: Pair<Pagination<Programme2>, Pagination<Programme2>>,
            channels: Pagination<BaseProgramme>,
            transactions: List<AvailableItem>? ->
            RawSearchResults(vods, programmes, channels, transactions)
        }.subscribeOn(Schedulers.io()).flatMap {
            val vodsPagination = it.vods
            val programmesPagination = it.programmes
            val channelsPagination = it.channels
            val boughtProducts = it.boughtProducts
            // One server time is taken and shared by every item built below, so all of them are
            // judged against the same moment.
            val now = ServerTime.getServerDateTime()
            // first holds the programmes, second the catch-ups
            val programmeItems = buildVodItems(programmesPagination.first, boughtProducts, now)
            val catchUpItems = buildVodItems(programmesPagination.second, boughtProducts, now)
            val channelsIdList = channelsPagination.items.map { it.id }
            // The EPG request needs the channel ids, so it runs inside flatMap after the zip
            // rather than alongside the other four requests.
            getProgramsByLivesIdUseCase.fetchEpgForLiveIds(channelsIdList)
                .map { programsByLiveId ->
                    val channelItems =
                        buildProgrammeItems(channelsPagination, boughtProducts, programsByLiveId, now)
                    // VOD products pass through as they are, without being wrapped in SearchItem.
                    SearchResults(vodsPagination.items, programmeItems, catchUpItems, channelItems)
                }
        }
}
