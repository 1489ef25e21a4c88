/*
 * Produces the RemindersViewModel from a recording holder and three reminder repository holders,
 * all taken by type from the supplied Koin scope. invoke forwards to create.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.RemindersViewModel
import recording.RecordingHolder
import app.reminder.ReminderDetailRepoHolder
import app.reminder.ReminderListRepoHolder
import app.reminder.ReminderRepoHolder

object SidePanelViewModelFactory: (Scope, ParametersHolder) -> RemindersViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RemindersViewModel = create(scope, params)
    /**
     * params is unused, and the holders are passed in constructor order.
     */
    fun create(scope: Scope, params: ParametersHolder): RemindersViewModel = RemindersViewModel(
        scope.get<RecordingHolder>(),
        scope.get<ReminderRepoHolder>(),
        scope.get<ReminderDetailRepoHolder>(),
        scope.get<ReminderListRepoHolder>()
    )

}
