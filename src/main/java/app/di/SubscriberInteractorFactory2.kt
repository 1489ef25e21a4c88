/*
 * Builds a MsisdnVerifier whose sole dependency is the LoginRepository resolved from the scope;
 * the parameters holder is not read.
 */
package app.di

import menu.LoginRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.MsisdnVerifier

internal data object SubscriberInteractorFactory2 : (Scope, ParametersHolder) -> MsisdnVerifier {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MsisdnVerifier = MsisdnVerifier(
        loginRepo = scope.get<LoginRepository>()
    )
}
