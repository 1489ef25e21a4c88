/*
 * Holds state for reminder and recording actions in a playback side panel, built on the recording
 * and reminder repository holders. It keeps a current reminder, a reminder list and separate event
 * streams.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import androidx.lifecycle.MutableLiveData
import app.dialog.SingleEventLiveData
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import recording.RecordingHolder
import app.reminder.ReminderDetailRepoHolder
import app.reminder.ReminderListRepoHolder
import app.reminder.ReminderRepoHolder

class RemindersViewModel(
    private val addRecordingUseCase: RecordingHolder,
    private val addReminderUseCase: ReminderRepoHolder,
    private val hasReminderUseCase: ReminderDetailRepoHolder,
    private val fetchRemindersUseCase: ReminderListRepoHolder,
) : BaseAnalyticsViewModel() {

    private val reminderState = MutableLiveData<Reminder>()

    private val pendingEvents = SingleEventLiveData<Reminder>()

    private val addRecordingEvents = SingleEventLiveData<Reminder>()

    private val addReminderEvents = SingleEventLiveData<Reminder>()

    private val reminders = MutableLiveData<List<Reminder>>()

    /**
     * Looks up the event stream for a side-panel action. ADD_RECORDING and ADD_REMINDER each have
     * their own stream; any other action has no entry and gets null.
     */
    private val eventsByType = mapOf(
        SidePanelAction.ADD_RECORDING to addRecordingEvents,
        SidePanelAction.ADD_REMINDER to addReminderEvents,
    )
}
