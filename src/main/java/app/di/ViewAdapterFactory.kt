/*
 * Wraps the scope's ApiInfoRepo binding in a ReminderDetailRepoHolder, mirroring
 * RepositoryAdapterFactory's ReminderRepoHolder; the ParametersHolder argument is never read.
 */
package app.di

import app.reminder.ReminderDetailRepoHolder
import menu.ApiInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ViewAdapterFactory {
    fun create(scope: Scope, parameters: ParametersHolder): ReminderDetailRepoHolder {
        val apiRepo: ApiInfoRepo = scope.get(ApiInfoRepo::class, null, null)
        return ReminderDetailRepoHolder(apiRepo)
    }
}
