/*
 * Gives a host screen default day-selection logic around a shared PickerState. A day counts as
 * locked when it falls on a later calendar day than the picker's minimum date and both selected
 * ids match the picker's. onStreamSelected plays a stream only for days that are not locked.
 * showDatePicker opens DaySelectionDialog and sends the chosen day back through onDaySelected,
 * using the request code as the index.
 */
package pl.galverex.androidtv.catalog.ui.activity.action

import androidx.fragment.app.FragmentActivity
import app.epg2.DaySelectionDialog
import picker.PickerState
import time.Timestamp
import app.catalog.util.DateTimeUtils
import io.reactivex.Single

interface DateSelectionHost {

    fun requireActivity(): FragmentActivity

    val pickerState: PickerState?

    fun isDayLocked(selectedId: Int?, selectedSubId: Int?, day: Timestamp): Boolean {
        // Compares start-of-day values, so the time of day is ignored: with a minimum of the 5th
        // at 18:00, a day of the 6th at 09:00 is after it and locks if both ids match, but the 5th
        // at 23:00 is not. A null minimum never locks.
        return pickerState?.selectedDateMin != null &&
                DateTimeUtils.startOfDay(day).isAfter(pickerState?.selectedDateMin?.let { DateTimeUtils.startOfDay(it) }) &&
                selectedId == pickerState?.selectedId &&
                selectedSubId == pickerState?.selectedSubId
    }

    fun onDaySelected(index: Int, day: Timestamp)

    fun playStream(stream: Single<*>, type: Int, selectedId: Int?, selectedSubId: Int?, day: Timestamp)

    fun isDayAvailable(day: Timestamp): Boolean {
        return pickerState?.selectedDateMin != null &&
                DateTimeUtils.startOfDay(day).isAfter(pickerState?.selectedDateMin?.let { DateTimeUtils.startOfDay(it) })
    }

    fun onStreamSelected(
        stream: Single<*>,
        type: Int,
        selectedId: Int?,
        selectedSubId: Int?,
        day: Timestamp,
    ) {
        // A locked day does nothing at all: the picker subscription is left running and playStream
        // is not called.
        if (!isDayLocked(selectedId, selectedSubId, day)) {
            // Drops the picker's running subscription before playing
            pickerState?.disposable?.dispose()
            playStream(stream, type, selectedId, selectedSubId, day)
        }
    }

    fun showDatePicker(selectedDateMin: Timestamp?, requestCode: Int) {
        DaySelectionDialog.show(
            requireActivity(),
            selectedDateMin,
            requestCode,
            object : DaySelectionDialog.DaySelectedListener {
                override fun onDaySelected(selectedDate: Timestamp, requestCode: Int) {
                    // The dialog's request code becomes the index argument, so the caller tells
                    // the result apart by the code it passed in.
                    this@DateSelectionHost.onDaySelected(requestCode, selectedDate)
                }
            }
        )
    }
}
