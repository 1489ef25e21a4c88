/*
 * Shows a dialog that lists fifteen days, from seven days before today to seven days after, in a
 * grid and highlights the day that matches the given selected date. onCreateView builds that list,
 * binds it through a leanback ArrayObjectAdapter and scrolls to the highlighted day. When a day is
 * clicked, the presenter callback passes the date and the constructor's selectedIndex to the
 * listener, and the dialog then dismisses itself. show() creates the dialog and shows it under a
 * fixed tag.
 */
package app.epg2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import app.binding2.GridSectionBindingBase
import app.catalog.date.DateEpgPresenter
import app.catalog.util.DateLabelFormatter
import app.catalog.util.DateTimeUtils
import app.catalog.util.attachItemBridgeAdapter
import time.DateProvider
import time.Timestamp
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ui.core.ConfigFragment
import pl.galverex.androidtv.catalog.ui.core.FragmentConfig

class DaySelectionDialog(val listener: DaySelectedListener,private val selectedDate: Timestamp?,val selectedIndex: Int) :
    ConfigFragment<FragmentConfig>() {

    fun interface DaySelectedListener {
        fun onDaySelected(date: Timestamp, selectedIndex: Int)
    }

    companion object {
        fun show(activity: FragmentActivity, selectedDate: Timestamp?,selectedIndex: Int, listener: DaySelectedListener) {
            DaySelectionDialog(listener, selectedDate, selectedIndex).show(activity.supportFragmentManager, "SELECT_DAY_EPG_DIALOG_TAG")
        }
    }

    /**
     * These are date shifts passed to addDays; for example, previousDays(today, 3) gives the day
     * three days before today.
     */
    private val previousDays: (Timestamp, Int) -> Timestamp = { day, count -> day.minusDays(count.toLong()) }
    private val nextDays: (Timestamp, Int) -> Timestamp = { day, count -> day.plusDays(count.toLong()) }

    private fun MutableList<DayItem>.addSingleDay(day: Timestamp, selectedKey: Timestamp?) =
        addDayItem(day, selectedKey)

    private fun MutableList<DayItem>.addDays(count: Int,start: Timestamp,selectedKey: Timestamp?, dateShift: (Timestamp, Int) -> Timestamp) =
        apply {
            // Offsets start at 1, so the start day itself is never added here, and addSingleDay
            // adds it separately.
            for (dayOffset in 1..count) {
                addDayItem(dateShift(start, dayOffset), selectedKey)
            }
        }

    private fun MutableList<DayItem>.addDayItem(date: Timestamp, selectedKey: Timestamp?) = apply {
        val dayLabel = DateLabelFormatter.formatDayOrToday(date)
        // buildDays has already moved selectedKey to the start of its day, so both sides are
        // compared at day level: a date at 15:00 matches a selectedDate from earlier that same
        // day.
        val isSelected = selectedKey != null && DateTimeUtils.startOfDay(date).isEqual(selectedKey)
        add(DayItem(date, dayLabel, isSelected))
    }

    // Past days are collected first and reversed, so the list runs from oldest to newest
    private fun buildDays() =
        mutableListOf<DayItem>().run {
            val today = DateProvider.now()
            val selectedDay = selectedDate?.let { DateTimeUtils.startOfDay(it) }
            // asReversed returns a reversed view, and the later adds go to the end of that view.
            // With today D, the result is D-7 … D-1, D, D+1 … D+7, which is 15 items.
            addDays(7, today,selectedDay, previousDays).asReversed().addSingleDay(today, selectedDay).addDays(7, today,selectedDay, nextDays)
        }

    private fun createPresenter(): PresenterSelector = ClassPresenterSelector().apply {
        // The presenter reports only the date, and selectedIndex is passed back unchanged from
        // construction.
        addClassPresenter(DayItem::class.java, DateEpgPresenter(object : DateEpgPresenter.OnDateSelectedListener{
            override fun onDateSelected(date: Timestamp) {
                listener.onDaySelected(date, selectedIndex)
                dismiss()
            }
        }))
    }

    private fun createAdapter(days: List<DayItem>): ObjectAdapter = ArrayObjectAdapter(createPresenter()).apply {
        setItems(days, null)
    }

    /**
     * This falls back to position 0 when no day is marked, for example when selectedDate is null
     * or lies outside the ±7-day range.
     */
    private fun findSelectedIndex(days: List<DayItem>): Int =
        days.indexOfFirst { it.isSelected }
            .takeIf { it != -1 }
            ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GridSectionBindingBase>(inflater, LayoutIds.SELECT_DATE_EPG_DIALOG, container, false)
        val days = buildDays()
        binding.gridSection.attachItemBridgeAdapter(createAdapter(days))
        binding.gridSection.scrollToPosition(findSelectedIndex(days))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The null checks skip the styling when there is no dialog or no window.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.9f)
        }
    }
}
