/*
 * Combines the live channel list, the sign-in check and the paid products into one ChannelSchedule
 * per channel, with programmes for a date. The three sources are zipped and subscribed on the IO
 * scheduler. The channel ids then drive one EPG fetch, and its map is joined back to each channel
 * by id.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProduct
import app.menu.findAvailability
import app.model.episode.Programme2
import io.reactivex.schedulers.Schedulers
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import app.schedule.ChannelSchedule
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

class GetLivesForDateUseCase(
    private val getLivesUseCase: GetLivesUseCase,
    private val getProgramsByLivesIdUseCase: GetEpgByDateUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val getPaidProductsUseCase: GetPaidProductsUseCase
) {

    /**
     * The default date is read from ServerTime each time the method is called without one. The
     * output list keeps the order of the channels from getLivesUseCase.
     */
    fun getLivesForDate(date: ZonedDateTime = ServerTime.serverDateTime): Single<List<ChannelSchedule>> {
        val s1 = getLivesUseCase()
        val s2: Single<Boolean> = isSignInStatusUseCase.checkToken()
        val s3: Single<List<PaidProduct>> = getPaidProductsUseCase.getPaidProducts()

        // zip emits only once all three sources succeed, and an error from any of them fails the
        // result.
        return Single.zip(
            s1,
            s2,
            s3
        ) { liveIds, loggedIn, availableList ->
            Triple(liveIds, loggedIn, availableList)
        }.subscribeOn(Schedulers.io()).flatMap { (liveIds, loggedIn, availableList) ->
            val ids = liveIds.map { it.id }

            // zwracamy Single<List<ChannelSchedule>> z nowego Single
            getProgramsByLivesIdUseCase
                .fetchEpgForLiveIds(ids, date)
                .map { epgByLiveId ->
                    liveIds.map { liveItem ->
                        ChannelSchedule(
                            channel = liveItem,
                            programmeList = copyEpgsForLive(liveItem.id, epgByLiveId),
                            hasCatchup = epgByLiveId[liveItem.id]?.firstOrNull()?.isReplayable ?: false,
                            isLive = epgByLiveId[liveItem.id]?.firstOrNull()?.ottLive ?: false,
                            isNew = availableList.findAvailability(liveItem.id).first,
                            isPlayable = loggedIn
                        )
                    }
                }
        }
    }


    /**
     * Returns a new list of the channel's programmes, or an empty list when the map has no entry
     * for that id.
     */
    private fun copyEpgsForLive(id: Int, epgsByLiveId: Map<Int, List<Programme2>>) =
        epgsByLiveId[id]?.map { it } ?: emptyList()
}
