/*
 * Assembles a MainMenuInteractor from seven dependencies, all taken from the Koin scope: the menu
 * repository, sign-in status, network state, notification count, current profile, live
 * availability and a logger.
 */
package app.di

import app.network.TrackNetworkStateUseCase
import app.notification.NotificationCountTracker
import menu.MainMenuRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuInteractor
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.live.LiveAvailabilityUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase

@Suppress("unused")
internal object LiveDefinition : (Scope, ParametersHolder) -> MainMenuInteractor {
    /**
     * Arguments bind by position, so this order must match the MainMenuInteractor constructor; the
     * gets run top to bottom, and the first type that cannot be resolved throws before
     * construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MainMenuInteractor =
        MainMenuInteractor(
            scope.get<MainMenuRepo>(),
            scope.get<SignInStatusUseCase>(),
            scope.get<TrackNetworkStateUseCase>(),
            scope.get<NotificationCountTracker>(),
            scope.get<ObserveCurrentProfileUseCase>(),
            scope.get<LiveAvailabilityUseCase>(),
            scope.get<Logger>()
        )
}
