/*
 * Builds the AdultPinRepo binding for Koin. It ignores the call parameters and wraps the scope's
 * IxdaDorRemoteService in AdultPinRepoImpl.
 */
package app.di

import menu.AdultPinRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.AdultPinRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

val AdultPinRepoFactory: (Scope, ParametersHolder) -> AdultPinRepo = { scope, _ ->
    AdultPinRepoImpl(scope.get<IxdaDorRemoteService>())
}
