/*
 * Answers search queries against the remote service, with one call per result kind, and turns each
 * paged response into a domain Pagination. The three VOD searches share one private path that
 * differs only in the VodType sent. Live programmes and live channels each have their own service
 * call and converter. Every call is subscribed on the io scheduler and converts the raw response
 * once it arrives.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.Pagination
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import common.map
import io.reactivex.schedulers.Schedulers
import menu.SearchRepository
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.PagedItemsConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.PagedProgrammesConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.live.LivePageConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import io.reactivex.Single

class SearchRepoImpl(private val ixdaDorRemoteService: IxdaDorRemoteService) : SearchRepository {

    /**
     * Selects which catalogue kind getSearchVods returns, and each public VOD search fixes one
     * value.
     */
    enum class VodType { EPISODE, SERIAL, VOD }

    /**
     * firstResultIndex and maxResults are forwarded unchanged, so paging arithmetic is left to the
     * caller, and the kids flag goes through map before it reaches the service.
     */
    private fun getSearchResult(vodType: VodType, query: String, firstResultIndex: Int, maxResults: Int, isKids: Boolean): Single<Pagination<Any>> =
        ixdaDorRemoteService.getSearchVods(vodType, query, firstResultIndex, maxResults, map(isKids))
            .subscribeOn(Schedulers.io())
            .map { PagedItemsConverter.pojoToDomain(it) }

    override fun getSearchVodsResult(query: String, firstResultIndex: Int, maxResults: Int, isKids: Boolean): Single<Pagination<Any>> =
        getSearchResult(VodType.VOD, query, firstResultIndex, maxResults, isKids)

    override fun getSearchSerialResult(query: String, firstResultIndex: Int, maxResults: Int, isKids: Boolean): Single<Pagination<Any>> =
        getSearchResult(VodType.SERIAL, query, firstResultIndex, maxResults, isKids)

    override fun getSearchEpisodeResult(query: String, firstResultIndex: Int, maxResults: Int, isKids: Boolean): Single<Pagination<Any>> =
        getSearchResult(VodType.EPISODE, query, firstResultIndex, maxResults, isKids)

    /**
     * Unlike the VOD searches, this one also forwards the catchup flag and yields Programme2
     * items.
     */
    override fun getSearchLivesResult(query: String, firstResultIndex: Int, maxResults: Int, isKids: Boolean, catchup: Boolean): Single<Pagination<Programme2>> =
        ixdaDorRemoteService.getSearchLiveProgrammes(query, firstResultIndex, maxResults, isKids = map(isKids), catchup = catchup)
            .subscribeOn(Schedulers.io())
            .map { PagedProgrammesConverter.pojoToDomain(it) }

    override fun getSearchLiveChannels(query: String, firstResultIndex: Int, maxResults: Int, isKids: Boolean): Single<Pagination<BaseProgramme>> =
        ixdaDorRemoteService.getSearchLiveChannels(query, firstResultIndex, maxResults, isKids = map(isKids))
            .subscribeOn(Schedulers.io())
            .map { LivePageConverter.pojoToDomain(it) }
}
