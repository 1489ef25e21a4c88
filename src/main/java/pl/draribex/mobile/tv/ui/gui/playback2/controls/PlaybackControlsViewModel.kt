/*
 * Backs the playback controls screen by holding the item being played, the live programme and the
 * serial context, and exposing them to the UI as LiveData. Selecting an Episode fetches its
 * product, then combines its season's episodes (joined with watched bookmarks) with the serial's
 * seasons into selectable lists. Next-episode navigation walks the selected flags through those
 * lists, falling back to the next season. Every candidate passes a paid check that either posts it
 * for playback or emits its id on the index stream. For live channels, one EPG timeline is kept
 * per channel id: start times are fed into it and the programmes it emits become player
 * descriptions.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.app.Application
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark.Bookmark
import app.catalog.ContentItem
import app.catalog.Product
import app.model.episode.Episode
import app.model.episode.BaseProgramme
import app.model.episode.MediaItem
import app.model.episode.Programme2
import app.model.episode.Vod
import app.ott.OttLive
import app.schedule.ChannelSchedule
import app.model.episode.SerialSortType
import common.DateFormats
import time.DateProvider.now
import common.toPlaybackItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxObservable
import app.dialog.SingleEventLiveData
import mapper.DetailEpisodeUiModelMapper
import menu.BookmarkRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackIsProductPaidUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductFetchInteractor
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesForDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.TrackCurrentEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetTheClosestAvailableEpisodeUseCase
import pl.draribex.mobile.tv.ui.BaseViewModel
import pl.draribex.mobile.tv.ui.observableToLiveData
import pl.draribex.mobile.tv.ui.toLiveData
import pl.draribex.mobile.tv.utils.PaidContentSupport
import timber.log.Timber
import ui.detail.DetailEpisodeUiModel
import ui.detail.EpisodeDescriptionUiModel
import ui.detail.PlayerDescriptionUiModel
import ui.detail.SeasonUiModel
import io.reactivex.subjects.Subject
import org.threeten.bp.ZonedDateTime

class PlaybackControlsViewModel(
    app: Application,
    private val trackIsProductPaidUseCase: TrackIsProductPaidUseCase,
    private val getSeasonEpisodesUseCase: GetSeasonEpisodesUseCase,
    private val getIxdaDorItemByIdAndTypeUseCase: ProductFetchInteractor,
    private val getSerialSeasonsUseCase: GetSerialSeasonsUseCase,
    private val getTheClosestAvailableEpisodeUseCase: GetTheClosestAvailableEpisodeUseCase,
    private val bookmarkRepo: BookmarkRepository,
    private val trackEpgForLiveByDateUseCase: TrackCurrentEpgUseCase,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val getLivesUseCase: GetLivesForDateUseCase,
    private val liveProgressProvider: PlaybackPositionEmitter
) : BaseViewModel(app) {
    /**
     * Set only through acceptCurrentProgramme, mainly from the EPG stream; read by the position
     * collector in init and by formatCurrentProgramme.
     */
    private var currentProgramme: Programme2? = null
    /**
     * The item last passed to selectItem; toggleFavourite acts on it only when it is a Product.
     */
    private var currentItem: MediaItem? = null
    private val channelsLiveData = MutableLiveData<List<ChannelSchedule>>()
    /**
     * A BehaviorSubject so playNextEpisode and hasNextEpisode can read the latest list
     * synchronously through value, which stays null until the first load emits.
     */
    private val episodesSubject: BehaviorSubject<List<DetailEpisodeUiModel>> = BehaviorSubject.create()
    private val episodesLiveData: LiveData<List<DetailEpisodeUiModel>> = episodesSubject.toLiveData()
    private val favouriteLiveData = MutableLiveData<Boolean>()
    private val statusLiveData = MutableLiveData<Boolean>()
    private val playbackStateLiveData: MutableLiveData<PlayerDescriptionUiModel> =
        MutableLiveData<PlayerDescriptionUiModel>(PlayerDescriptionUiModel.EMPTY)
    private val availableItemLiveData = MutableLiveData<Int>()
    private val selectedSerialLiveData = MutableLiveData<MediaItem>()
    private val triggerSubject = SingleEventLiveData<Unit>()
    private val triggerLiveData: LiveData<Unit> = triggerSubject
    /**
     * Starts at PLAYBACK_CONTROLS; showControls pushes every later level.
     */
    private val controlsLevelSubject: BehaviorSubject<ControlsLevel> =
        BehaviorSubject.createDefault(ControlsLevel.PLAYBACK_CONTROLS)
    private val postponeAutoHideSubject = BehaviorSubject.createDefault(Unit)
    private val autoHideSubject = BehaviorSubject.createDefault(true)
    /**
     * Receives the id of any item whose paid check fails, and the serial id when
     * playClosestEpisode finds no episode. The LiveData keeps only the latest value if its
     * consumer lags.
     */
    private val indexSubject = BehaviorSubject.create<Int>()
    private val indexLiveData = indexSubject.toLiveData(BackpressureStrategy.LATEST)
    private var controlsHidden = false
    private var currentSerialId: Int? = null
    /**
     * Seasons in display order, reversed for DESC serials; hasNextSeason and nextSeason step by +1
     * in this order.
     */
    private var seasons: List<SeasonUiModel>? = null
    /**
     * Subscription to the tracked channel's programme stream; replaced only when
     * trackCurrentProgramme sees a different channel id.
     */
    private var programmeDisposable: Disposable? = null
    /**
     * Channel id paired with the nullable result of getCurrentEpg: a subject that takes start
     * times and the stream of (programme, live) pairs they produce.
     */
    private var currentTimeLine: Pair<Int, Pair<Subject<ZonedDateTime>, Observable<Pair<Programme2, BaseProgramme>>>?>? =
        null
    private val controlsVisibility = ObservableBoolean()
    /**
     * The episode load in flight. selectItem disposes it before starting another, and nextSeason
     * overwrites it.
     */
    private var loadDisposable: Disposable? = null
    val errorLiveData = MutableLiveData<Throwable>()

    init {
        // Fires the trigger once the live position passes the end of the current programme
        viewModelScope.launch {
            // collectLatest drops handling of an older position when a newer one arrives. isAfter
            // is strict, so with tillTime 21:00 a position of 21:00:01 fires the trigger but
            // exactly 21:00 does not. Nothing fires while no programme is set.
            liveProgressProvider.positions.collectLatest { time ->
                currentProgrammeValue?.let { programme ->
                    if ((time as ZonedDateTime).isAfter(programme.tillTime)) {
                        triggerSubject.setNullValue()
                    }
                }
            }
        }
    }

    private val nextEventSubject: SingleEventLiveData<Any> = SingleEventLiveData()

    /**
     * Its result is passed as the second argument of every paid check in this class.
     */
    private fun isTablet(): Boolean = PaidContentSupport.isPaidContentSupported()

    /**
     * Postpones auto-hide before publishing the new level, so the new level is not hidden by a
     * pending timeout.
     */
    fun showControls(show: ControlsLevel) {
        Timber.d("showControls ejection level set ${show.name}")
        postponeAutoHideControls()
        controlsLevelSubject.onNext(show)
    }

    private fun postponeAutoHideControls() {
        Timber.d("postponeAutoHideControls")
        postponeAutoHideSubject.onNext(Unit)
    }

    fun onControlsHidden() {
        controlsHidden = false
        enableAutoHideControls()
    }

    private fun enableAutoHideControls() {
        Timber.d("enableAutoHideControls")
        autoHideSubject.onNext(true)
    }

    /**
     * With null the current visibility is inverted; with a value the visibility becomes its
     * opposite, so true hides and false shows.
     */
    fun toggleAutoHide(value: Boolean?) {
        val resolvedValue = value ?: controlsVisibility.get()
        controlsVisibility.set(!resolvedValue)
    }

    val channels: MutableLiveData<List<ChannelSchedule>>
        get() = channelsLiveData
    val episodes: LiveData<List<DetailEpisodeUiModel>>
        get() = episodesLiveData
    val favouriteFlow: MutableLiveData<Boolean>
        get() = favouriteLiveData
    val status: MutableLiveData<Boolean>
        get() = statusLiveData
    val playbackState: MutableLiveData<PlayerDescriptionUiModel>
        get() = playbackStateLiveData
    val availableItemFlow: MutableLiveData<Int>
        get() = availableItemLiveData
    val selectedSerial: MutableLiveData<MediaItem>
        get() = selectedSerialLiveData
    val triggers: LiveData<Unit>
        get() = triggerLiveData
    val nextEvents: SingleEventLiveData<Any>
        get() = nextEventSubject
    val currentSerial: Int?
        get() {
            return currentSerialId
        }

    fun getIndexLive(): LiveData<Int> = indexLiveData
    val currentProgrammeValue: Programme2?
        get() {
            return currentProgramme
        }

    fun acceptCurrentProgramme(programme: Programme2?) {
        currentProgramme = programme
    }

    fun acceptCurrentSerial(serialId: Int?) {
        currentSerialId = serialId
    }

    /**
     * Both subscription and observation run on the io scheduler, so results and errors reach the
     * LiveData through postValue rather than setValue.
     */
    fun loadChannels() {
        getLivesUseCase.getLivesForDate()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(channelsLiveData::postValue, errorLiveData::postValue)
            .addTo(disposables)
        Timber.d(
            "Channels fetched: ${channelsLiveData.value}"
        )
    }

    /**
     * The previous load is disposed for every item, but only an Episode starts a new one; other
     * types just become the current item.
     */
    fun selectItem(item: MediaItem) {
        loadDisposable?.dispose()
        currentItem = item
        when (item) {
            is Episode -> {
                loadItemParams(item)
            }

            else -> {
            }
        }
    }

    /**
     * A timeline is created only when none exists or the channel id changes. Calling with id 5
     * twice subscribes once; the second call only pushes its start time. If getCurrentEpg yields
     * null, nothing is subscribed and the start time is not pushed.
     */
    fun trackCurrentProgramme(id: Int, startTime: ZonedDateTime) {
        Timber.d("trackCurrentProgramme $id $startTime")
        val timeLine = currentTimeLine
        if (timeLine == null || id != timeLine.first) {
            programmeDisposable?.dispose()
            val newTimeLine = id to trackEpgForLiveByDateUseCase.getCurrentEpg(id)
            currentTimeLine = newTimeLine
            newTimeLine.second?.let { (_, programmes) ->
                programmeDisposable = programmes
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (programme, live) ->
                        acceptCurrentProgramme(programme)
                        // postValue is used even though this callback already runs on the main
                        // thread.
                        playbackState.postValue(createPlayerDescription(programme, live))
                    }, {
                        Timber.e(it)
                    })
                    .addTo(disposables)
            }
        }
        currentTimeLine?.second?.let { (timeSubject, _) ->
            timeSubject.onNext(startTime)
        }
    }

    /**
     * Casts the item to both Product and ContentItem without checks, so callers must pass items of
     * both types. For a Programme2 the genre line comes from currentProgramme, not from the item
     * itself. Start and end times fall back to now() for non-programmes.
     */
    fun createPlayerDescription(item: MediaItem, live: BaseProgramme? = null): PlayerDescriptionUiModel {
        val title = item.title
        val titleImage = (item as Product).titleImageUrl?.let { Uri.parse(it) } ?: Uri.EMPTY
        val genre = if (item is Programme2) {
            formatCurrentProgramme()
        } else {
            (item as? ContentItem)?.genres?.let { if (it.isNotEmpty()) it[0] else "" } ?: ""
        }
        val contentItem = item as ContentItem
        val description = contentItem.description
        // Without a live programme the logo is "" and hasLogo is false. A live programme with a
        // blank logo falls back to the item's own logo.
        val logo = live?.logo?.ifBlank { contentItem.logo } ?: ""
        val hasLogo = logo.isNotBlank()
        // Subtitle prefers the live title, then the programme's channel title, then "".
        val subtitle = live?.title ?: (item as? Programme2)?.ottLiveTitle ?: ""
        val since = (item as? Programme2)?.sinceTime ?: now()
        val till = (item as? Programme2)?.tillTime ?: now()
        val episodeDescription = (item as? Episode)?.let {
            EpisodeDescriptionUiModel(it.title, it.serialTitle, it.episodeNumber, it.seasonNumber)
        }
        return PlayerDescriptionUiModel(
            title,
            titleImage,
            subtitle,
            item.type,
            contentItem.year,
            contentItem.isFeatured,
            item.rating,
            contentItem.duration,
            genre,
            description,
            Uri.parse(logo),
            hasLogo,
            since,
            till,
            episodeDescription
        )
    }

    /**
     * Fetches the serial's seasons and asks for the closest available episode. A result posts its
     * id to availableItemFlow; no result emits the serial id on the index stream. Failures are
     * only logged.
     */
    fun playClosestEpisode(serialId: Int) {
        viewModelScope.launch {
            try {
                val seasons = getSerialSeasonsUseCase(serialId).await()
                getTheClosestAvailableEpisodeUseCase.getClosestEpisode(serialId, seasons)?.let {
                    availableItemFlow.postValue(it.id)
                } ?: indexSubject.onNext(serialId)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The choice between deleting and posting the bookmark depends on favouriteFlow's current
     * value; favouriteFlow is not updated here.
     */
    fun toggleFavourite() {
        viewModelScope.launch {
            try {
                currentItem?.let { item ->
                    if (item is Product) {
                        if (favouriteFlow.value == true) {
                            bookmarkRepo.deleteBookmarks(Bookmark.BookmarkType.FAVOURITE, intArrayOf(item.id))
                        } else {
                            bookmarkRepo.postBookmark(Bookmark.BookmarkType.FAVOURITE, item.toPlaybackItem())
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Plays the episode after the selected one. For example, with three episodes and index 2
     * selected, getOrNull(3) is null, so it moves on to nextSeason. It also moves on when no
     * episode is selected or the list is still null.
     */
    fun playNextEpisode() {
        Timber.d("next_ep nextEpisode()")
        var managed = false
        episodesSubject.value?.apply {
            val index = indexOfFirst { it.isSelected }
            if (index >= 0) {
                Timber.d("next_ep nextEpisode() current index = $index\n")
                getOrNull(index + 1)?.let {
                    playAvailable(it.episode)
                    managed = true
                }
            }
        }
        if (managed.not()) {
            nextSeason()
        }
    }

    /**
     * A paid item's id goes to availableItemFlow; otherwise the id goes to the index stream.
     */
    fun playAvailableId(id: Int) {
        trackIsProductPaidUseCase.check(id, isTablet())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    availableItemFlow.postValue(id)
                } else {
                    indexSubject.onNext(id)
                }
            }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Same check as playAvailableId, but a paid item is posted whole to selectedSerial.
     */
    private fun playAvailable(item: MediaItem) {
        trackIsProductPaidUseCase.check(item.id, isTablet())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paid ->
                if (paid) {
                    selectedSerial.postValue(item)
                } else {
                    indexSubject.onNext(item.id)
                }
            }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Mirrors the branch taken by playNextEpisode, so it reports true exactly when that call would
     * find a next episode or a next season.
     */
    fun hasNextEpisode(): Boolean {
        val episodes = episodesSubject.value ?: return hasNextSeason()
        val index = episodes.indexOfFirst { it.isSelected }
        if (index >= 0 && episodes.getOrNull(index + 1) != null) {
            return true
        }
        return hasNextSeason()
    }

    /**
     * False when seasons are unloaded, none is selected, or the selected one is last.
     */
    private fun hasNextSeason(): Boolean {
        val seasons = seasons ?: return false
        val index = seasons.indexOfFirst { it.isSelected }
        if (index < 0) return false
        return seasons.getOrNull(index + 1) != null
    }

    /**
     * Returns silently if seasons, a selected season, a following season or the serial id is
     * missing. The episodes load on the io scheduler and go straight to updateSeasonEpisodes
     * there.
     */
    private fun nextSeason() {
        val seasons = seasons ?: return
        val seasonIndex = seasons.indexOfFirst { it.isSelected }
        if (seasonIndex < 0) return
        Timber.d("next_se nextSeason() current index = $seasonIndex\n")
        val nextSeason: SeasonUiModel = seasons.getOrNull(seasonIndex.plus(1)) ?: return
        val serialId: Int = currentSerialId ?: return
        loadDisposable = trackSeasonEpisodes(serialId, nextSeason.id)
            .subscribeOn(Schedulers.io())
            .subscribe(::updateSeasonEpisodes, Timber::e)
            .addTo(disposables)
    }

    /**
     * Emits nothing until both the episodes and the first watched-bookmarks list have arrived.
     * After that, every new bookmarks emission re-runs the mapper over the same episodes, sorted
     * by episode number.
     */
    private fun trackSeasonEpisodes(serialId: Int, seasonId: Int): Observable<List<DetailEpisodeUiModel>> {
        return Observable.combineLatest(
            getSeasonEpisodesUseCase.getSeasonEpisodes(serialId, seasonId).toObservable()
                .map { episodes -> episodes.sortedBy { it.episodeNumber } },
            rxObservable {
                bookmarkRepo.getBookmarks(Bookmark.BookmarkType.WATCHED).collect { send(it) }
            },
            DetailEpisodeUiModelMapper()
        )
    }

    /**
     * load serial params and seasons
     * @param item Episode, part of which to load
     */
    private fun loadItemParams(item: Episode) {
        val productId = item.id
        // Fetches the product again by id and type. A product that is not an Episode maps to an
        // empty stream, so no lists are published and only errors reach errorLiveData.
        loadDisposable = getIxdaDorItemByIdAndTypeUseCase.fetchProduct(productId, item.type)
            .flatMapObservable { product ->
                if (product is Episode) {
                    val episodesObservable = trackSeasonEpisodes(product.serialId, product.seasonId)
                        .map { list ->
                            list.map { episode -> episode.apply { isSelected = episodeId == productId } }
                        }
                    // Seasons are sorted by number, and the one matching the product's season id
                    // is marked selected.
                    val seasonsObservable = getSerialSeasonsUseCase(product.serialId)
                        .map { seasons ->
                            seasons.sortedBy { it.number }
                                .map {
                                    with(it) {
                                        SeasonUiModel(
                                            season = this,
                                            id = id,
                                            title = title,
                                            isSelected = id == product.seasonId,
                                            number = number,
                                            isPayable = isOnDemand
                                        )
                                    }
                                }
                        }
                        .toObservable()
                    // Re-emits the triple whenever either side changes, such as a new watched
                    // bookmark.
                    Observables.combineLatest(episodesObservable, seasonsObservable) { episodes, seasons ->
                        Triple(
                            product.serialId,
                            if (product.serialSortType == SerialSortType.DESC) episodes.reversed() else episodes,
                            if (product.serialSortType == SerialSortType.DESC) seasons.reversed() else seasons
                        )
                    }
                } else {
                    Observable.empty()
                }
            }
            .subscribe({ (serialId, episodes, seasonModels) ->
                acceptCurrentSerial(serialId)
                this.seasons = seasonModels
                episodesSubject.onNext(episodes)
            }, {
                Timber.e(it)
                errorLiveData.postValue(it)
            })
            .addTo(disposables)
    }

    /**
     * Ignores an empty list. Otherwise it marks the first episode as selected, publishes the list
     * and sends that episode through the paid check.
     */
    private fun updateSeasonEpisodes(episodes: List<DetailEpisodeUiModel>) {
        if (episodes.isNotEmpty()) {
            val first = episodes[0]
            first.isSelected = true
            episodesSubject.onNext(episodes)
            playAvailable(first.episode)
        }
    }

    private fun formatCurrentProgramme(): String {
        val programme = currentProgramme
        if (programme != null) {
            return formatProgrammeTitle(programme)
        }
        return ""
    }

    /**
     * Builds the first genre, or "" when there are none, a pipe, then since and till times from
     * DateFormats.formatTime. The concatenation leaves two spaces after the dash. With no genres
     * the text starts with " | ".
     */
    private fun formatProgrammeTitle(programme: Programme2): String {
        return "${if (programme.genres.isNotEmpty()) {
            programme.genres[0]
        } else {
            ""
        }} | ${DateFormats.formatTime(programme.sinceTime)} - " +
            " ${DateFormats.formatTime(programme.tillTime)}"
    }
}

// The title image, logo and HD flag of the models that carry them; other items have none.
private val Product.titleImageUrl: String?
    get() = when (this) {
        is Episode -> titleImageUri
        is Vod -> titleImageUri
        is OttLive -> titleImageUri
        else -> null
    }

/**
 * Unlike titleImageUrl, Programme2 also supplies a logo here; any other type yields "", which
 * leads to hasLogo being false in createPlayerDescription.
 */
private val ContentItem.logo: String
    get() = when (this) {
        is OttLive -> logoImageUri
        is Episode -> logoImageUri
        is Vod -> logoImageUri
        is Programme2 -> logoImageUri
        else -> ""
    }

/**
 * Only an Episode or a Vod can be true; any other type is false.
 */
private val ContentItem.isFeatured: Boolean
    get() = (this as? Episode)?.isHd ?: (this as? Vod)?.isHd ?: false
