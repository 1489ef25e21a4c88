/*
 * Shows a program guide: a vertical grid of channel rows whose program lines scroll horizontally
 * together with a timeline and a current-time line, plus a date button and an optional tab row.
 * setup must run before any rows arrive, because it installs the presenters, builds the adapters
 * from them and attaches them to the section grid. Channel lists arrive through setRows or
 * showChannels and are mapped into rows on the io thread. On the main thread they are put in the
 * adapter, then the grid scrolls to a target channel and to a time of day. The RowSynchronizer
 * callback moves the timelines and the presenter offset as rows scroll, and when a day edge is
 * reached it asks the date listener for the neighbouring day if canFetchDay allows it.
 * selectedDate and previousDate hold the shown day and the one shown before it, and they drive
 * both the scroll position and the day checks handed to the item presenter.
 */
package pl.galverex.androidtv.catalog.epg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.catalog.models.DateRequest
import app.catalog.util.DateLabelFormatter
import app.catalog.util.DateTimeUtils
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter
import app.epg.ChannelModel
import app.tvcatalog.CatalogRowFactory
import app.util.HourWidthCalculator
import catalog.config.EpgConfig
import time.DateProvider
import tv.grid.decor.LastItemSpacingDecoration
import epg.presenter.ChannelRowPresenter
import epg.presenter.EpgChannelPresenter
import epg.presenter.EpgDateListener
import epg.presenter.EpgItemPresenter
import epg.presenter.EpgProgramPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ResourceIds
import pl.galverex.androidtv.catalog.epg.view.timeline.CurrentTimeView
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineAdapter
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineEpg
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineListener
import pl.galverex.androidtv.catalog.ui.ExtendedButton
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView
import scroll.ScrollCallback
import org.threeten.bp.Period
import time.Timestamp
import time.TimeInterval
import ui.channels.ChannelInfo
import ui.channels.ChannelListModel
import ui.channels.ChannelProgram
import kotlin.math.abs

/**
 * The layout is inflated into this view in init, so the lazy child lookups below resolve against
 * it on first use. As a ChannelListModel.Listener it receives the loading, channel and content
 * callbacks.
 */
class EpgView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), ChannelListModel.Listener {

    private val timelineGridView: TimelineEpg by lazy { findViewById(ResourceIds.timelineGrid) }
    private val currentTimeLineView: CurrentTimeView by lazy { findViewById(ResourceIds.currentTimeLine) }
    private val epgHorizontalGridView: NLineHorizontalGridView by lazy { findViewById(ResourceIds.epgHorizontalGrid) }
    private val epgSectionGridView: EpgSectionGridView by lazy { findViewById(ResourceIds.epgSectionGrid) }
    private val dateButton: ExtendedButton by lazy { findViewById(ResourceIds.dateButton) }
    private val tabsView: ViewGroup by lazy { findViewById(ResourceIds.tabs) }
    private val shimmerLayout: ShimmerFrameLayout by lazy { findViewById(ResourceIds.shimmer) }

    /**
     * Built during construction; its callback reads selectedDate, epgListener and fetchSize when a
     * scroll event fires, not when it is created.
     */
    private val rowSynchronizer: RowSynchronizer = createScrollListener()

    /**
     * Defaults that setup replaces before any adapter or selector is built from them.
     */
    private var rowPresenter: ChannelRowPresenter = EpgChannelPresenter()
    private var itemPresenter: EpgItemPresenter = EpgProgramPresenter()

    private var tabsAdapter: ArrayObjectAdapter? = null
    private var itemBridgeAdapter: ItemBridgeAdapter? = null
    private var itemDecorator: RecyclerView.ItemDecoration? = null
    /**
     * The day currently shown and the one shown before it; setupDateView shifts the first into the
     * second on every change.
     */
    private var selectedDate: Timestamp? = null
    private var previousDate: Timestamp? = null
    /**
     * Passed unchanged to every onDateClicked and onFetchDay call.
     */
    private var fetchSize = 0
    /**
     * Channel id to scroll to once; zero or below means no target.
     */
    private var targetRowId = 0
    private var epgListener: EpgDateListener? = null
    /**
     * Holds the running row-mapping subscription so that the next setRowsForDate can dispose it.
     */
    private var disposable: Disposable? = null

    private val drawHelper: HourWidthCalculator by lazy { HourWidthCalculator(HourWidthCalculator.getSpacing(context)) }

    /**
     * Each read builds a new adapter and selector from the presenter current at that moment, so
     * initAdapters has to run after setup assigns rowPresenter.
     */
    private val arrayObjectAdapter: ArrayObjectAdapter
        get() = ArrayObjectAdapter(presenterSelector)

    private val presenterSelector: PresenterSelector
        get() = ClassPresenterSelector().apply {
            addClassPresenter(ChannelInfo::class.java, rowPresenter as Presenter)
        }

    /**
     * Also rebuilt on every read; mapToRow reads it once per channel, on the io thread.
     */
    private val epgLinePresenterSelector: PresenterSelector
        get() = ClassPresenterSelector().apply {
            addClassPresenter(ChannelProgram::class.java, itemPresenter as Presenter)
        }

    private val zoomFactor: Int
        get() = 0

    init {
        inflate(context, LayoutIds.epgView, this)
    }

    /**
     * Order matters: initAdapters must precede setupSectionGrid so the grid gets a non-null
     * ItemBridgeAdapter, and both follow the presenter assignments that the selectors read.
     */
    fun setup(
        epgRowPresenter: ChannelRowPresenter,
        epgItemPresenter: EpgItemPresenter,
        timelineAdatper: TimelineAdapter,
        epgSectionConfiguration: EpgConfig,
        targetRowId: Int
    ) {
        rowPresenter = epgRowPresenter
        itemPresenter = epgItemPresenter

        rowPresenter.setRowSynchronizer(rowSynchronizer)
        this.targetRowId = targetRowId

        setupFocusOrder()
        // If the view is not laid out yet, this only registers a listener, and the offset is set
        // on the first layout pass.
        scheduleInitialScroll()
        initAdapters()
        setupSectionGrid()
        setTimelineAdapter(timelineAdatper)
        // The current-time line starts bound to DateProvider.today(); scrollToPosition rebinds it
        // to whichever date is scrolled to later.
        setupCurrentTime(DateProvider.today())
        setupDateFocus()
        setTabsVisible(epgSectionConfiguration.showTabs)
    }

    /**
     * The click lambda captures the listener and fetchSize passed here but reads selectedDate at
     * click time; another call replaces the click listener.
     */
    fun setDateListener(listener: EpgDateListener?, fetchSize: Int) {
        this.fetchSize = fetchSize
        epgListener = listener
        dateButton.setOnClickListener { listener?.onDateClicked(selectedDate, fetchSize) }
    }

    fun setRows(list: List<ChannelModel>, callback: DiffCallback<*>? = null) {
        // Always scrolls to the position of DateProvider.today() and leaves selectedDate and
        // previousDate untouched.
        setRowsForDate(list, DateProvider.today(), callback)
    }

    fun bindTabs(tabsAdapter: ArrayObjectAdapter, selectedDate: Timestamp) {
        setupDateView(selectedDate)
        setTabsAdapter(tabsAdapter)
    }

    /**
     * Returns true when the new date is later than the old one; the result is passed as-is to
     * updateRowsForDay.
     */
    private fun isNextDay(): Boolean {
        // Both dates are needed, so the first day shown counts as neither next nor previous.
        val current = selectedDate ?: return false
        val previous = previousDate ?: return false

        return current.toInstant().isAfter(previous.toInstant())
    }

    private fun isPreviousDay(): Boolean {
        val current = selectedDate ?: return false
        val previous = previousDate ?: return false

        return current.toInstant().isBefore(previous.toInstant())
    }

    /**
     * Compares whole instants, not days, so it is true only when selectedDate equals the instant
     * DateProvider.today() returns.
     */
    private fun isToday(): Boolean {
        return selectedDate?.toInstant() == DateProvider.today().toInstant()
    }

    /**
     * Hides both grids behind a running shimmer until showContent reverses it.
     */
    override fun showLoading() {
        epgSectionGridView.visibility = View.GONE
        timelineGridView.visibility = View.GONE

        shimmerLayout.startShimmer()
        shimmerLayout.visibility = View.VISIBLE
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        var searchFocused = super.focusSearch(focused, direction)
        val isRtl = FocusLayoutHelper.isRtl()

        if (focused != null) {
            // In RTL, moving right from the date button goes to this view's own right focus target
            val target: View? = if (isRtl && focused.id == ResourceIds.dateButton && direction == View.FOCUS_RIGHT) {
                rootView.findViewById(nextFocusRightId)
            } else {
                searchFocused
            }
            // If no view with that id exists under the root view, the result of the normal search
            // is kept.
            if (target != null) searchFocused = target
        }

        return searchFocused
    }

    override fun showChannels(channelList: List<ChannelModel>, selectedDate: Timestamp) {
        // scrollDateFor runs before setupDateView so it still sees the previously shown day; with
        // the calls swapped every day would look unchanged and the result would be null.
        setRowsForDate(channelList, scrollDateFor(selectedDate), null)

        setupDateView(selectedDate)
    }

    override fun showContent() {
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE

        epgSectionGridView.visibility = View.VISIBLE
        timelineGridView.visibility = View.VISIBLE
    }

    /** A failed load stops the shimmer like a mapping error does; the grids stay as they were. */
    fun showLoadingError() = showContent()

    private fun setTimelineAdapter(timelineAdapter: TimelineAdapter) {
        timelineGridView.setupTimeLineAdapter(timelineAdapter)
    }

    private fun useFocusDimmer(): Boolean = false

    private fun scrollToStart() {
        // Posted, so each reset runs after the pending work on that view's queue.
        timelineGridView.post { timelineGridView.scrollToPosition(0) }
        currentTimeLineView.post { currentTimeLineView.scrollToPosition(0) }
    }

    private fun scrollTimelinesBy(offset: Int) {
        // Keeps the timeline, the current-time line and the presenter's stored offset moving by
        // the same amount as the rows.
        timelineGridView.scrollBy(offset, 0)
        currentTimeLineView.scrollBy(offset, 0)
        rowPresenter.addScrollOffset(offset)
    }

    private fun scrollToTargetRow(list: List<ChannelInfo>) {
        // The target scroll is one-shot.
        if (targetRowId <= 0)
            return

        // The id is cleared on the first match, so later rows compare against zero. Example:
        // targetRowId 42 at index 3 scrolls to 3, and no later setRows scrolls to that row again.
        list.forEachIndexed { index, item ->
            if (item.channelId.toInt() == targetRowId) {
                epgSectionGridView.scrollToPosition(index)
                clearTargetRowId()
            }
        }
    }

    private fun scrollToDate(dateToScroll: Timestamp) {
        val position = positionOf(dateToScroll)

        scrollToPosition(position, dateToScroll)
    }

    private fun scrollToPosition(offset: Int, dateToScroll: Timestamp) {
        timelineGridView.post { timelineGridView.scrollBy(offset, 0) }
        // Both views get the same offset; the timeline scroll is posted, and the current-time line
        // follows 200 ms later.
        currentTimeLineView.postDelayed({ currentTimeLineView.scrollBy(offset, 0) }, 200)

        // The presenter and the synchronizer take the offset at once, before the posted scrolls
        // run.
        rowPresenter.setInitialScroll(offset)
        rowSynchronizer.scrollTo(offset)
        setupCurrentTime(dateToScroll)
    }

    private fun setupFocusOrder() {
        // In RTL, left and right are mirrored. The date button exits toward the outer target, the
        // tab row goes back to the date button, and the section grid exits toward the outer
        // target.
        val isRtl = FocusLayoutHelper.isRtl()

        when {
            isRtl -> dateButton.nextFocusRightId = ResourceIds.outerFocusTarget
            else -> dateButton.nextFocusLeftId = ResourceIds.outerFocusTarget
        }

        when {
            isRtl -> epgHorizontalGridView.nextFocusRightId = ResourceIds.dateButton
            else -> epgHorizontalGridView.nextFocusLeftId = ResourceIds.dateButton
        }

        when {
            isRtl -> epgSectionGridView.nextFocusRightId = ResourceIds.outerFocusTarget
            else -> epgSectionGridView.nextFocusLeftId = ResourceIds.outerFocusTarget
        }
    }

    private fun notifyDateRequestIfFocused() {
        // Fires only while the date button holds focus and a date is set; the request carries the
        // formatted day label, not the timestamp.
        if (dateButton.hasFocus()) {
            selectedDate?.let {
                epgListener?.onDateFocused(DateRequest(DateLabelFormatter.formatDayOrToday(it)))
            }
        }
    }

    private fun setTabsVisible(visible: Boolean) {
        tabsView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun createScrollListener(): RowSynchronizer {
        return RowSynchronizer(callback = object : ScrollCallback {
            override fun onScrolled(offset: Int) {
                scrollTimelinesBy(offset)
            }

            // Nothing happens while no day is selected or when canFetchDay refuses the day;
            // otherwise the fetch is requested and both timelines return to their first position.
            override fun onNextDayNeeded() {
                val dayToFetch = selectedDate?.plusDays(1) ?: return

                if (canFetchDay(dayToFetch)) {
                    epgListener?.onFetchDay(dayToFetch, fetchSize)
                    scrollToStart()
                }
            }

            // The same as onNextDayNeeded, but for the day before selectedDate.
            override fun onPreviousDayNeeded() {
                val dayToFetch = selectedDate?.minusDays(1) ?: return

                if (canFetchDay(dayToFetch)) {
                    epgListener?.onFetchDay(dayToFetch, fetchSize)
                    scrollToStart()
                }
            }
        })
    }

    private fun setRowsForDate(
        list: List<ChannelModel>,
        dateToScroll: Timestamp?,
        callback: DiffCallback<*>?
    ) {
        // Disposing first keeps an older, slower mapping from overwriting the rows of a newer
        // call.
        disposeSubscription()

        // toList gathers every mapped row into one list, and views are touched only on the main
        // thread; an empty input still gives one empty list.
        disposable = Observable.fromIterable(list)
            .subscribeOn(Schedulers.io())
            .map(::mapToRow)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ epgRows ->
                itemPresenter.updateRowsForDay(
                    epgRows,
                    ::isToday,
                    ::isPreviousDay,
                    ::isNextDay
                )
                // This adapter also backs the section grid. With a null callback, leanback's
                // setItems replaces every item; with a DiffCallback it applies only the
                // differences.
                tabsAdapter?.setItems(epgRows, callback)
                scrollToTargetRow(epgRows)

                // A null date leaves the horizontal position where it is.
                dateToScroll?.let(::scrollToDate)
                showContent()
            }, { e ->
                Logger.e(e)
                showContent()
            })
    }

    private fun mapToRow(item: ChannelModel): ChannelInfo {
        // Runs on the io thread for each channel and builds a fresh presenter selector on each
        // call.
        return CatalogRowFactory.createRow(item, drawHelper, epgLinePresenterSelector)
    }

    private fun disposeSubscription() {
        disposable?.dispose()
    }

    private fun clearTargetRowId() {
        targetRowId = 0
    }

    // Decides where to scroll once the shown day changes; null keeps the current position
    private fun scrollDateFor(selectedDate: Timestamp): Timestamp? {
        // hasScrollDate is true when no day was shown yet or the day changes; previousDay is true
        // when the new day is earlier or none was shown. Example: showing the 12th and given the
        // 11th, both are true, so the end of the 11th is picked unless the 11th is today.
        val current = this.selectedDate
        val hasScrollDate = if (current != null) {
            !DateTimeUtils.startOfDay(current).isEqual(DateTimeUtils.startOfDay(selectedDate))
        } else {
            true
        }
        // Reads the same field as current; both hold the day shown before this call.
        val previous = this.selectedDate
        val previousDay = if (previous != null) {
            DateTimeUtils.startOfDay(selectedDate).isBefore(DateTimeUtils.startOfDay(previous))
        } else {
            true
        }
        val today = DateTimeUtils.startOfDay(selectedDate).isEqual(DateTimeUtils.startOfDay(DateProvider.today()))
        return pickScrollDate(selectedDate, hasScrollDate, today, previousDay)
    }

    private fun pickScrollDate(
        selectedDate: Timestamp,
        hasScrollDate: Boolean,
        today: Boolean,
        previousDay: Boolean
    ): Timestamp? {
        // The same day gives null. Today gives the DateProvider.today() timestamp, an earlier day
        // gives its end, and a later day gives its start.
        return if (hasScrollDate) {
            if (today) {
                DateProvider.today()
            } else if (previousDay) {
                DateTimeUtils.endOfDay(selectedDate)
            } else {
                DateTimeUtils.startOfDay(selectedDate)
            }
        } else {
            null
        }
    }

    private fun canFetchDay(dayToFetch: Timestamp): Boolean {
        // Period.between is applied to the local dates; the absolute day count is compared, so a
        // day more than 7 days before or after today is never fetched.
        // Int.MAX_VALUE and Int.MIN_VALUE also pass, and abs(Int.MIN_VALUE) stays Int.MIN_VALUE,
        // which is why that value is listed.
        val daysDifference = abs(Period.between(DateProvider.today().toLocalDate(), dayToFetch.toLocalDate()).days)
        // Example: the day after today gives days 1 and passes, while eight days ahead gives 8 and
        // is refused.
        return listOf(Int.MAX_VALUE, Int.MIN_VALUE).contains(daysDifference) || daysDifference <= 7
    }

    /**
     * Subtracts half the timeline's measured width so the point lands mid-view; before measurement
     * the width is 0 and nothing is subtracted.
     */
    private fun centeredOffset(currentOffset: Int): Int = currentOffset - (timelineGridView.measuredWidth / 2)

    private fun positionOf(time: Timestamp): Int {
        // Millis from the start of the day shown to the time give the point drawHelper converts
        // to a pixel width.
        val timeStart = TimeInterval.between(DateTimeUtils.startOfDay(time), time).toMillis()

        // Example: if toWidth returns 3000 and the timeline is 1000 px wide, the offset is 2500,
        // or -2500 in RTL.
        return offsetForLayoutDirection(centeredOffset(drawHelper.toWidth(timeStart)))
    }

    private fun setTabsAdapter(adapter: ArrayObjectAdapter) {
        epgHorizontalGridView.attachItemBridgeAdapter(adapter, LastItemSpacingDecoration(DimenRes.tabsLastItemSpacing))
    }

    private fun setupDateButton(date: Timestamp) {
        dateButton.text = DateLabelFormatter.formatDayOrToday(date)
    }

    private fun setupDateView(date: Timestamp) {
        // The old date moves before the new one is stored, so previousDate always holds the day
        // shown just before. Setting the same date twice makes both equal, so isNextDay and
        // isPreviousDay are false.
        previousDate = selectedDate
        selectedDate = date

        setupDateButton(date)
        notifyDateRequestIfFocused()
    }

    private fun offsetForLayoutDirection(currentOffset: Int): Int = if (isRtl) -currentOffset else currentOffset

    private fun initAdapters() {
        // One adapter is stored in tabsAdapter and also wrapped by the ItemBridgeAdapter, so
        // setItems on tabsAdapter updates the section grid.
        val adapter = arrayObjectAdapter
        tabsAdapter = adapter
        itemBridgeAdapter = ItemBridgeAdapter(adapter).apply {
            // Passes zoomFactor 0 and no focus dimmer.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(this, zoomFactor, useFocusDimmer())
        }
    }

    private fun setupCurrentTime(date: Timestamp) {
        // Each call binds a new listener; a selection passes DateProvider.today() to the item
        // presenter.
        currentTimeLineView.bindDateTime(date, object : TimelineListener {
            override fun onRefresh() {}

            override fun onItemSelected(serverTime: Timestamp) {
                itemPresenter.onTimeChanged(DateProvider.today())
            }
        })
    }

    private fun setupDateFocus() {
        dateButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                notifyDateRequestIfFocused()
        }
    }

    private fun scheduleInitialScroll() {
        // A valid layout means the offset can be set now; otherwise the listener waits for the
        // first layout change.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            rowSynchronizer.setInitialOffset(measuredWidth / 4)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the offset is set only once. Example: a measured width of
                    // 1920 gives an initial offset of 480.
                    view.removeOnLayoutChangeListener(this)
                    rowSynchronizer.setInitialOffset(measuredWidth / 4)
                }
            })
        }
    }

    private fun createItemDecorator(): RecyclerView.ItemDecoration? = EpgRowItemDecoration()

    private fun setupSectionGrid() {
        // The decoration is added before the adapter is attached and is kept in itemDecorator.
        itemDecorator = createItemDecorator()?.also { epgSectionGridView.addItemDecoration(it) }
        epgSectionGridView.adapter = itemBridgeAdapter
    }

    fun setClickItemListener(listener: ItemSelectionListener) {
        // Goes to the current itemPresenter, so call it after setup; a presenter installed by a
        // later setup does not get this listener from here.
        itemPresenter.setClickListener(listener)
    }

    fun setFocusedCatalogItemListener(listener: CatalogActionListener) {
        itemPresenter.setActionListener(listener)
    }

}
