package app.di

import menu.BackendRepository
import menu.LoginRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SubscriberLogin

/**
 * Builds a SubscriberLogin from the login and backend repositories in the scope; the parameters
 * are ignored.
 */
private data object SubscriberSyncFactory : (Scope, ParametersHolder) -> SubscriberLogin {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SubscriberLogin = SubscriberLogin(
        loginRepository = scope.get<LoginRepository>(),
        backendRepository = scope.get<BackendRepository>()
    )
}
