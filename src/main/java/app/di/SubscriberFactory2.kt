package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.PostSubscriberLogin

/**
 * Builds a PostSubscriberLogin from the IxdaDorRepository in the scope; the parameters are
 * ignored.
 */
internal data object SubscriberFactory2 : (Scope, ParametersHolder) -> PostSubscriberLogin {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PostSubscriberLogin = PostSubscriberLogin(
        ixdaDorRepo = scope.get<IxdaDorRepository>()
    )
}
