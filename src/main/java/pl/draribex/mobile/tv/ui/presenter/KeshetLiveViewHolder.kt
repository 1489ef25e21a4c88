/*
 * Keeps a live-channel card showing the programme airing now. bind remembers the item, registers
 * the holder as a lifecycle observer and calls loadProgramme. loadProgramme fetches the channel's
 * EPG, picks the current programme, writes it into the shared DvbProgrammeItem and starts a
 * countdown that redraws image, progress and title until the programme ends, then fetches again.
 * One subscription and one timer are tracked, so each new load cancels the previous ones. Pause,
 * stop, destroy and unbind cancel both, and resume reloads the last bound item.
 */
package pl.draribex.mobile.tv.ui.presenter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.binding2.CardLayoutBinding
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.util.CurrentRangeChecker
import app.catalog.util.DateTimeUtils
import app.catalog.util.setVisibleOrGone
import mapper.CatalogItemMapper
import app.model.episode.Programme2
import app.preview.DvbProgrammeItem
import app.preview.PreviewImageUri
import app.preview.TimedLiveItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar
import pl.draribex.mobile.tv.ui.gui.sections.toDomainVideoKind
import pl.draribex.mobile.tv.ui.gui.sections.toImageModel
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import pl.draribex.mobile.tv.utils.binding.loadAppCompatUri
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import pl.galverex.androidtv.catalog.sections.toItemUiModel
import java.lang.ref.WeakReference
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * This ViewHolder is an exception in generally accepted approach.
 * Usually ViewHolder should be a dumb stateless object that is passive (follows orders), gets all data externally and
 * shall not apply any business logic.
 */
class KeshetLiveViewHolder(
    lifecycle: WeakReference<Lifecycle>,
    binding: CardLayoutBinding,
    private val programmeImageView: AppCompatImageView,
    private val programmeProgressIndicator: CarouselProgressBar,
    private val programmeTextView: AppCompatTextView,
    private val catalogItemMapper: CatalogItemMapper,
    private val handleFocusedProgrammeUpdate: (DvbProgrammeItem) -> Unit = {},
    item: DvbProgrammeItem? = null
) : DataBoundLeanbackViewHolder(binding), KoinComponent, DefaultLifecycleObserver {

    // Held weakly; once the lifecycle is gone, get() returns null and adding or removing the
    // observer is skipped.
    private val ownerRef = lifecycle

    // Last item passed to bind or the constructor; onResume reloads it, and unbind leaves it set.
    private var currentItem = item

    // Resolved lazily from Koin on first use in getCurrentProgramme.
    val liveService: GetEpgByDateUseCase by inject()

    private var countDownTimer: TickingCountdownTimer? = null
    // Pending EPG request; replaced on each loadProgramme and disposed by cancelTimers.
    private var subscription: Disposable? = null
    // Counts consecutive failed lookups of a current programme; each failure puts the
    // pre-increment value into ProgrammeFetchException, and a success resets it to 0.
    var retryCount: Int = 0

    // Refreshes the views every minute until the programme ends, then loads the next one.
    private fun startCountdown(programme: TimedLiveItem, item: DvbProgrammeItem) {
        // Milliseconds left until the programme ends, measured against server time so the device
        // clock does not matter; a negative value means it has already ended.
        val diff = DateTimeUtils.toEpochSeconds(programme.tillTime) * 1000 - ServerTime.getServerTime()
        val new = TickingCountdownTimer(
            diff,
            60_000,
            onTick = { _ ->
                bindContent(item)
                bindProgress(programme)
                bindTitle(item)
            },
            onFinish = { loadProgramme(item) }
        )
        // The previous timer is cancelled before the new one is stored, so only one countdown
        // refreshes this card.
        countDownTimer?.cancel()
        countDownTimer = new
        new.start()
    }

    private fun clearTitle(view: AppCompatTextView) {
        view.text = ""
    }

    // INVISIBLE rather than GONE keeps the bar's space in the layout.
    private fun resetProgress(view: CarouselProgressBar) {
        view.max = 0
        view.progress = 0
        view.visibility = View.INVISIBLE
    }

    private fun bindImage(item: DvbProgrammeItem) {
        loadAppCompatUri(programmeImageView, PreviewImageUri.resolve(item))
    }

    private fun bindTitle(item: DvbProgrammeItem) {
        // A null programme or title leaves the text empty.
        programmeTextView.text = item.programme?.title
    }

    private fun bindProgress(programme: TimedLiveItem) {
        programmeProgressIndicator.apply {
            // Both edges are in seconds, server time included, so the bar fills in proportion to
            // elapsed time.
            max = (DateTimeUtils.toEpochSeconds(programme.tillTime) - DateTimeUtils.toEpochSeconds(programme.sinceTime)).toInt()
            // Example: a programme lasting 3600 s that began 900 s ago by server time gives max
            // 3600 and progress 900, a quarter-full bar.
            progress = (ServerTime.getServerTime() / 1000 - DateTimeUtils.toEpochSeconds(programme.sinceTime)).toInt()
            visibility = View.VISIBLE
        }
    }

    // Only the image is redrawn here; progress and title are bound separately on each countdown
    // tick.
    private fun bindContent(item: DvbProgrammeItem) {
        bindImage(item)
    }

    // Resets progress and title only; the image keeps whatever was loaded last.
    fun clearViews() {
        resetProgress(programmeProgressIndicator)
        clearTitle(programmeTextView)
    }


    // Shows the playback position of a catalog item instead of airtime: durationSecs 1200 and
    // playTime 300 give a quarter-full bar, while a null item or playTime 0 hides the bar with
    // GONE.
    fun bindCatalogItem(item: CatalogItemUiModel2?) {
        programmeProgressIndicator.run {
            max = item?.durationSecs ?: 0
            val playTime = item?.playTime ?: 0
            progress = playTime
            setVisibleOrGone(playTime > 0)
        }
    }

    // Fields keep their references after cancelling; the next load or countdown overwrites them.
    private fun cancelTimers() {
        subscription?.dispose()
        countDownTimer?.cancel()
    }

    // Requests the EPG for this single channel, treating a channel missing from the result map as
    // an empty schedule, then maps the chosen programme into a 16x9 tile model carrying item.id
    // and previewType.
    private fun getCurrentProgramme(item: DvbProgrammeItem): Maybe<CatalogItemUiModel2> {
        return liveService
            .fetchEpgForLiveIds(listOf(item.channelId))
            .flatMapMaybe { programmesByChannel ->
                val programmes: List<Programme2> = programmesByChannel[item.channelId] ?: emptyList()
                // Only OTT_LIVE items look for a programme; when none is in range, the thrown
                // ProgrammeFetchException becomes the Maybe's error. Other types complete empty,
                // so the success handler never runs.
                if (item.type == CatalogItemType.OTT_LIVE) {
                    programmes
                        .firstOrNull { CurrentRangeChecker.isCurrentlyInRange(it.since, it.till) }
                        ?.let { Maybe.just(it) }
                        ?: throw ProgrammeFetchException(retryCount++)
                } else Maybe.empty()
            }
            .map { programme ->
                programme.toCatalogItemModel(tilesAspect = "16x9", showTileTitle = true, toDomainVideoKind(item.previewType))!!
                    .toImageModel()
                    .toItemUiModel(item.id, 16, 9, catalogItemMapper, item.previewType)
            }
    }

    // Cancels any running request and timer first, then redraws the image from the item's existing
    // data while the fetch is pending.
    private fun loadProgramme(item: DvbProgrammeItem) {
        cancelTimers()
        bindContent(item)
        // The result is used only when it is a DvbProgrammeItem with a non-null programme;
        // otherwise nothing changes and no countdown starts.
        subscription = getCurrentProgramme(item)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { programme ->
                    (programme as? DvbProgrammeItem)
                        ?.let { updatedItem ->
                            updatedItem.programme?.let { programme ->
                                item.programme = programme
                                // The shared item is updated in place, so later binds and onResume
                                // start from the new programme.
                                item.liveTitle = updatedItem.liveTitle
                                // Notifies the item's weakly held listener, if one is still
                                // reachable, with the new programme.
                                item.listenerRef?.get()?.invoke(programme)
                                // Only the focused card forwards the update; an unfocused card
                                // refreshes without calling it.
                                if (binding.root.isFocused) {
                                   handleFocusedProgrammeUpdate (item)
                                }
                                startCountdown(programme, item)
                                retryCount = 0
                            }
                        }
                },
                { e ->
                    Timber.e(e)
                    // Retries while no current programme could be found.
                    if (e is ProgrammeFetchException && e.counter <= 3) {
                        // Trace from a count of 0: failures carry counters 0, 1, 2 and 3, and each
                        // retries at once; counter 4 stops, so at most five fetches run in a row.
                        // Other errors are only logged.
                        loadProgramme(item)
                    }
                }
            )
    }

    fun bind(item: DvbProgrammeItem) {
        // If the lifecycle is already resumed, adding the observer dispatches onResume for the
        // previous currentItem; the loadProgramme call below then cancels that load.
        ownerRef.get()?.addObserver(this)
        currentItem = item
        loadProgramme(item)
    }

    // Stops updates and detaches from the lifecycle, while currentItem stays set.
    fun unbind() {
        cancelTimers()
        ownerRef.get()?.removeObserver(this)
    }

    // counter holds retryCount as it was before the failing attempt incremented it.
    class ProgrammeFetchException(val counter: Int) : Throwable("Could not fetch programme $counter")

    // Resuming restarts the fetch, and with it the countdown, measured from the current server
    // time.
    override fun onResume(owner: LifecycleOwner) {
        currentItem?.let { loadProgramme(it) }
    }

    // Pause, stop and destroy all stop background work; nothing reloads until onResume or bind.
    override fun onPause(owner: LifecycleOwner) {
        cancelTimers()
    }

    override fun onStop(owner: LifecycleOwner) {
        cancelTimers()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelTimers()
    }

    companion object
}
