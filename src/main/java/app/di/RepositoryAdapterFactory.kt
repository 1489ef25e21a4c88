/*
 * Wraps the scope's ApiInfoRepo binding in a ReminderRepoHolder; ViewAdapterFactory resolves the
 * same type for ReminderDetailRepoHolder, and parameters are never read.
 */
package app.di

import app.reminder.ReminderRepoHolder
import menu.ApiInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RepositoryAdapterFactory {
    fun create(scope: Scope, parameters: ParametersHolder): ReminderRepoHolder {
        val apiRepo: ApiInfoRepo = scope.get(ApiInfoRepo::class, null, null)
        return ReminderRepoHolder(apiRepo)
    }
}
