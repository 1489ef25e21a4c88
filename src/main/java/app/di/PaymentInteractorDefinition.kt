/*
 * Produces TrackPaidProductsWithLoginStateUseCase from the same two scope dependencies the other
 * payment definitions use: PaidProductRepository and SignInStatusUseCase.
 */
package app.di

import menu.PaidProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackPaidProductsWithLoginStateUseCase

@Suppress("unused")
internal object PaymentInteractorDefinition :
    (Scope, ParametersHolder) -> TrackPaidProductsWithLoginStateUseCase {
    /**
     * SerialProductDefinition resolves this use case in turn, so it must be resolvable wherever
     * GetTheClosestAvailableEpisodeUseCase is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TrackPaidProductsWithLoginStateUseCase =
        TrackPaidProductsWithLoginStateUseCase(
            scope.get<PaidProductRepository>(),
            scope.get<SignInStatusUseCase>()
        )
}
