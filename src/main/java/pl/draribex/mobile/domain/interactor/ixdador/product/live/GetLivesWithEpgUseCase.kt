/*
 * Builds guide rows for live channels. The lives and the user's paid products load together, then
 * one request fetches the programme guide for all those live ids on the given date. Each live
 * becomes a BundledLive holding one LiveItem per programme. When no live list is given, lives come
 * from the repository; a given list is saved for the static guide first. A live without a guide
 * entry gets a single placeholder spanning its day, and the result is paired with the date used.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.catalog.ContentItem2
import app.catalog.Product
import app.menu.Deeplink
import app.menu.findAvailability
import app.model.episode.BaseProgramme
import app.model.episode.PlaceholderProgramme
import app.model.episode.Programme2
import app.catalog.util.endOfDay
import app.catalog.util.startOfDay
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toSectionMetaData
import app.catalog.isRestricted
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import tvguide.BundledLive
import episode.LiveItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

class GetLivesWithEpgUseCase(
    private val getLivesUseCase: GetLivesUseCase,
    private val getProgramsByLivesIdUseCase: GetEpgByDateUseCase,
    private val getPaidProductsUseCase: GetPaidProductsUseCase,
    private val saveLivesForStaticEpgUseCase: SaveLivesForEpgUseCase
) {
    /**
     * zip waits for both sources, and an error in either fails the whole Single; the date is fixed
     * once per call, so the guide request, every item's time and the returned pair all use the
     * same day.
     */
    @Suppress("LongParameterList", "LongMethod")
    operator fun invoke(
        loggedIn: Boolean,
        maxRating: Int? = null,
        genres: List<Int>? = null,
        liveList: List<BaseProgramme> = emptyList(),
        categoryId: Int = 0,
        programPackageId: Int = Int.MAX_VALUE,
        date: ZonedDateTime = ServerTime.serverDateTime
    ): Single<Pair<List<BundledLive>, ZonedDateTime>> =
        Single.zip(
            getLives(liveList, maxRating, genres, categoryId, programPackageId),
            getPaidProductsUseCase.getPaidProducts()
        ) { lives, availableList -> lives to availableList }
            .subscribeOn(Schedulers.io())
            .flatMap { (lives, availableProducts) ->
                getProgramsByLivesIdUseCase.fetchEpgForLiveIds(
                    lives.map { it.id },
                    date
                )
                    .map { epgsByLivesIds ->
                        lives.map { live ->
                            val isAuthenticated = (live as? ContentItem2)?.loginRequired ?: false
                            // Lives that are not ContentItem2 are not authenticated-only; no live
                            // model carries a kids segment, so none is marked as one.
                            val isAddKid = false
                            // Only the first value of the availability lookup is used, as the
                            // live's available flag for the row and all its items.
                            val isAdded =
                                availableProducts.findAvailability(live.id).first
                            // The numeric live id becomes a string here, and the logged-in flag is
                            // copied to every row as is.
                            BundledLive(
                                id = "${live.id}",
                                title = live.title,
                                coverImageUrl = live.imageCover16x9Uri,
                                authenticatedOnly = isAuthenticated,
                                available = isAdded,
                                addKidSegment = isAddKid,
                                isAddFreeAccount = loggedIn,
                                items = buildLiveItems(
                                    live.id,
                                    live.imageCover16x9Uri,
                                    isAuthenticated,
                                    isAdded,
                                    epgsByLivesIds,
                                    date
                                )
                            )
                        }
                    }
                    .map { result -> result to date }
            }

    // Fetches the lives when none are given, otherwise stores the given ones and passes them on.
    private fun getLives(
        liveList: List<BaseProgramme>,
        maxRating: Int?,
        genres: List<Int>?,
        categoryId: Int,
        programPackageId: Int
    ): Single<List<BaseProgramme>> =
        if (liveList.isEmpty()) {
            // The rating, genre, category and package filters apply only on this branch; with a
            // given list they are ignored.
            getLivesUseCase(maxRating, genres, categoryId, programPackageId)
        } else {
            // andThen emits the list only after saving completes, so a failed save fails the
            // Single and nothing is emitted.
            saveLivesForStaticEpgUseCase.saveLives(liveList).andThen(Single.just(liveList))
        }

    // Length of the part of the programme that falls within the day of the given date.
    private fun getEpgTime(
        date: ZonedDateTime,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): Long {
        val dayStart = date.startOfDay()
        val dayEnd = date.endOfDay()
        // Clips the programme to the date's day by taking the later of the two starts and the
        // earlier of the two ends; e.g. a programme from 22:00 to 02:00 the next day counts only
        // from 22:00 to the day's end, about 2 hours. A programme wholly outside the day yields a
        // negative length.
        return Duration.between(
            if (dayStart.compareTo(start) > 0) dayStart else start,
            if (dayEnd.compareTo(end) < 0) dayEnd else end
        ).toMillis()
    }

    /**
     * Every item shares the live's id, cover, detail deeplink and the auth and availability flags;
     * title, times, labels, restriction and rating come from each programme.
     */
    private fun buildLiveItems(
        id: Int,
        coverImageUrl: String?,
        authenticatedOnly: Boolean,
        available: Boolean,
        epgsByLivesIds: Map<Int, List<Programme2>>,
        date: ZonedDateTime
    ): List<LiveItem> {
        // A live id missing from the map gives null here, but an id mapped to an empty list gives
        // an empty result with no placeholder.
        val programs = epgsByLivesIds[id]
            ?.map { programme ->
                LiveItem(
                    id = id.toString(),
                    coverImage = coverImageUrl,
                    progId = programme.id,
                    title = programme.title,
                    type = programme.type,
                    deeplink = Deeplink.DetailDeeplink(
                        Product.ProductType.OTT_LIVE,
                        id.toString()
                    ),
                    authOnly = authenticatedOnly,
                    available = available,
                    restricted = programme.isRestricted,
                    liveTypes = programme.displaySchedules,
                    labels = programme.toSectionMetaData(),
                    time = getEpgTime(date, programme.sinceTime, programme.tillTime),
                    startTime = programme.sinceTime,
                    endTime = programme.tillTime,
                    summary = programme.description,
                    delegateRating = programme.rating
                )
            }
        // The placeholder runs from the start to the end of the date's day and carries the live's
        // id.
        return programs ?: listOf(
            PlaceholderProgramme.create(date.startOfDay(), date.endOfDay(), id).let {
                LiveItem(
                    id = id.toString(),
                    coverImage = coverImageUrl,
                    progId = it.id,
                    title = it.title,
                    type = it.type,
                    deeplink = Deeplink.DetailDeeplink(
                        Product.ProductType.OTT_LIVE,
                        id.toString()
                    ),
                    authOnly = authenticatedOnly,
                    available = available,
                    restricted = it.isRestricted,
                    liveTypes = it.displaySchedules,
                    labels = it.toSectionMetaData(),
                    time = getEpgTime(date, it.sinceTime, it.tillTime),
                    startTime = it.sinceTime,
                    endTime = it.tillTime,
                    summary = it.description,
                    delegateRating = it.rating
                )
            }
        )
    }
}
