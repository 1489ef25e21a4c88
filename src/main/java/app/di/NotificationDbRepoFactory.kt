/*
 * Creates the NotificationRepository as a NotificationDBRepoImpl over the IxdaDorDatabase taken
 * from the Koin scope, and ignores call-time parameters.
 */
package app.di

import menu.NotificationRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.NotificationDBRepoImpl
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase

val NotificationDbRepoFactory: (Scope, ParametersHolder) -> NotificationRepository = { scope, _ ->
    NotificationDBRepoImpl(scope.get<IxdaDorDatabase>())
}
