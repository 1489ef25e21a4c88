/*
 * Drives a serial's seasons-and-episodes screen: it loads the season list with the first season's
 * episodes and publishes list items for the UI through single-event LiveData.
 * loadSeasonsAndEpisodes keeps republishing as watched bookmarks, favourite bookmarks or
 * paid-product/login state change. selectSeason loads one season's episodes and maps them once
 * against a snapshot of those same sources. Both paths replace the shared episodes list and
 * selectedSeasonNumber, and the live mapping reads whatever they hold at each emission.
 */
package pl.draribex.mobile.tv.ui.gui.details.serial.seasonespisodes.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bookmark.Bookmark
import ui.detail.SeasonUiModel
import app.dialog.SingleEventLiveData
import app.model.episode.Episode
import header.HeaderWithMetadataModelUi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle
import logging.Logger
import app.mapping.EpisodeListMapper
import app.mapping.SeasonListMapper
import menu.BookmarkRepository
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackPaidProductsWithLoginStateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialEpisodesNumberedUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.galverex.android.i18n.I18nManager
import seasons.SeasonsTitle

/**
 * Subscriptions are added to the base class's disposables; results are delivered on the Android
 * main thread.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.ObsoleteCoroutinesApi::class)
class SeasonsEpisodesViewModel(
    private val productId: Int,
    private val title: String,
    private val bookmarkRepo: BookmarkRepository,
    private val getSeasonEpisodesUseCase: GetSeasonEpisodesUseCase,
    private val getSeasonsAndFirstSeasonEpisodesUseCase: GetSerialEpisodesNumberedUseCase,
    private val trackPaidProductsWithLoginStateUseCase: TrackPaidProductsWithLoginStateUseCase,
) : BaseAnalyticsViewModel() {
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = mutableLoading

    private var seasons: List<SeasonUiModel>? = null

    private val loading = ObservableBoolean(false)
    /**
     * Holds a header item followed by the sorted season models; selectSeason reads the seasons
     * back from it.
     */
    val contentItems = SingleEventLiveData<List<Any>>()

    val seasonsState = SingleEventLiveData<Pair<List<SeasonUiModel>, List<Any>>>()
    val episodesState = SingleEventLiveData<List<Any>>()
    /**
     * Replaced in place by both loaders, then read by every later mapping.
     */
    val episodes = mutableListOf<Episode>()
    /**
     * Holds a season id, not a season number; -1 when no season is known.
     */
    var selectedSeasonNumber = -1

    fun getLoading(): ObservableBoolean {
        return loading
    }

    /**
     * The first argument is compared with season ids, while seasonNumber is stamped onto every
     * loaded episode. The mapped episodes and the re-flagged seasons are published together on
     * seasonsState.
     */
    fun selectSeason(selectedSeasonNumber: Int, seasonNumber: Int) {
        this.selectedSeasonNumber = selectedSeasonNumber
        val currentItems = contentItems.value
        // Before any content has loaded, this yields an empty season list.
        val selectedSeasons = currentItems?.filterIsInstance<SeasonUiModel>()
            ?.map { it.withSelected(it.id == selectedSeasonNumber) } ?: emptyList()

        getSeasonEpisodesUseCase.getSeasonEpisodes(productId, selectedSeasonNumber)
            .flatMap { episodes ->
                episodes.forEach { it.seasonNumber = seasonNumber }
                this.episodes.clear()
                this.episodes.addAll(episodes)
                // Maps the new episodes against a single current reading of login, paid and
                // bookmark state.
                buildSeasonsState()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                seasonsState.value = selectedSeasons to it
            }, {
                Logger.e(throwable = it)
            }
            ).addTo(disposables)
    }

    /**
     * The loading flag is set here and cleared on the first result or on an error.
     */
    fun loadSeasonsAndEpisodes() {
        loading.set(true)
        getSeasonsAndFirstSeasonEpisodesUseCase.invoke(productId)
            .flatMapObservable { (seasons, episodes) ->
                this.episodes.clear()
                this.episodes.addAll(episodes.orEmpty())

                // Picks the id of the lowest-numbered season; for numbers 2, 1, 3 with ids 20, 10,
                // 30 this gives 10, and with no seasons it gives -1.
                this@SeasonsEpisodesViewModel.selectedSeasonNumber = seasons
                    .minByOrNull { it.number }
                    ?.id
                    ?: -1
                // Emits nothing until all three sources have emitted once, then re-emits whenever
                // any one of them changes.
                Observable.combineLatest(
                    rxObservable {
                        bookmarkRepo
                            .getBookmarks(Bookmark.BookmarkType.WATCHED)
                            .collect { send(it) }
                    },
                    trackPaidProductsWithLoginStateUseCase.track(),
                    rxObservable {
                        bookmarkRepo
                            .getBookmarks(Bookmark.BookmarkType.FAVOURITE)
                            .collect { send(it) }
                    },
                    { watched, paidPair, favourites -> Triple(watched, paidPair, favourites) }
                ).map { (watched, paidPair, favourites) ->
                    SeasonListMapper.apply(
                        seasons,
                        paidPair.second,
                        selectedSeasonNumber,
                        paidPair.first
                    ).sortedBy { it.number } to EpisodeListMapper.apply(
                        this.episodes,
                        watched,
                        paidPair.second,
                        favourites,
                        paidPair.first,
                        title
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (seasons, episodes) ->
                    val newItems = mutableListOf<Any>().apply {
                        // Every emission rebuilds the whole list, with the header first.
                        add(
                            HeaderWithMetadataModelUi(
                                title = title,
                                metadata = I18nManager.getStringResource(
                                    SeasonsTitle.SEASONS_AND_EPISODES.getResId()
                                )
                            )
                        )
                        addAll(seasons)
                    }
                    this.seasons = seasons
                    contentItems.value = newItems
                    episodesState.value = episodes
                    // Cleared on every emission, although only the first one ends a load.
                    loading.set(false)
                },
                {
                    Logger.e(throwable = it)
                    loading.set(false)
                }
            )
            .addTo(disposables)
    }

    /**
     * Takes the first value from the paid-product tracker and from each bookmark flow, so the
     * result is a one-time snapshot rather than a live stream.
     */
    private fun buildSeasonsState(): Single<List<Any>> {
        return rxSingle {
            val (isLoggedIn, paidProducts) = trackPaidProductsWithLoginStateUseCase.track().awaitFirst()
            EpisodeListMapper.apply(
                episodes,
                bookmarkRepo.getBookmarks(Bookmark.BookmarkType.WATCHED).first(),
                paidProducts,
                bookmarkRepo.getBookmarks(Bookmark.BookmarkType.FAVOURITE).first(),
                isLoggedIn,
                title
            )
        }
    }
}
