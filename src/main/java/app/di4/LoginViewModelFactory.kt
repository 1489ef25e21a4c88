/*
 * Produces a LoginViewModel wired to the one-time-code request and login use cases plus the
 * subscriber-detail updater, all taken from the Koin scope passed in.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase
import pl.draribex.mobile.tv.ui.gui.login.LoginViewModel
import app.profile.LoginWithOneTimeCodeUseCase
import app.profile.OneTimeCodeUseCase

object LoginViewModelFactory: (Scope, ParametersHolder) -> LoginViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel = create(scope, params)
    /**
     * Ignores params, and builds a new instance on every call.
     */
    fun create(scope: Scope, params: ParametersHolder): LoginViewModel = LoginViewModel(
        scope.get<OneTimeCodeUseCase>(),
        scope.get<LoginWithOneTimeCodeUseCase>(),
        scope.get<UpdateSubscriberDetailUseCase>()
    )
}
