/*
 * Creates SystemNotificationRepoImpl from the Android Context held in the Koin scope, so a Context
 * definition must be registered.
 */
package app.di

import android.content.Context
import menu.SystemNotificationRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.system.SystemNotificationRepoImpl

val SystemNotificationRepoFactory: (Scope, ParametersHolder) -> SystemNotificationRepo = { scope, _ ->
    SystemNotificationRepoImpl(scope.get<Context>())
}
