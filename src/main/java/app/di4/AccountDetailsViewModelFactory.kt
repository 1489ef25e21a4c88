/*
 * Builds an AccountDetailsViewModel from four dependencies looked up in a Koin scope. The object
 * is itself a (Scope, ParametersHolder) function, and its invoke forwards to create.
 */
package app.di4

import analyticslisteners.AnalyticsController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.AgreementsProvider
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import pl.draribex.mobile.tv.ui.gui.myaccount.details.AccountDetailsViewModel

object AccountDetailsViewModelFactory: (Scope, ParametersHolder) -> AccountDetailsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountDetailsViewModel = create(scope, params)
    /**
     * params is never read. Every call resolves the dependencies again and returns a new view
     * model.
     */
    fun create(scope: Scope, params: ParametersHolder): AccountDetailsViewModel = AccountDetailsViewModel(
        scope.get<TrackSubscriberDetailUseCase>(),
        scope.get<ObserveCurrentProfileUseCase>(),
        scope.get<AgreementsProvider>(),
        scope.get<AnalyticsController>()
    )
}
