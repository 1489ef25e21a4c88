package app.di

import menu.IxdaDorRepository
import menu.LoginRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SubscriberLogin

/**
 * Builds a SubscriberLogin from the login and IxdaDor repositories in the scope; the parameters
 * are ignored.
 */
internal data object SubscriberSyncFactory : (Scope, ParametersHolder) -> SubscriberLogin {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SubscriberLogin = SubscriberLogin(
        loginRepo = scope.get<LoginRepository>(),
        ixdaDorRepo = scope.get<IxdaDorRepository>()
    )
}
