/*
 * Returns a ReminderListRepoHolder wrapping the ApiInfoRepo resolved from the scope; definition
 * parameters are left unread.
 */
package app.di

import app.reminder.ReminderListRepoHolder
import menu.ApiInfoRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object ProductGatewayDefinition : (Scope, ParametersHolder) -> ReminderListRepoHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): ReminderListRepoHolder =
        ReminderListRepoHolder(scope.get<ApiInfoRepo>())
}
