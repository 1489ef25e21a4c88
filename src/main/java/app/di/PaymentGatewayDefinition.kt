/*
 * Builds TrackIsProductPaidUseCase from the paid-product repository and the sign-in status use
 * case, both taken from the Koin scope.
 */
package app.di

import menu.PaidProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackIsProductPaidUseCase

@Suppress("unused")
internal object PaymentGatewayDefinition :
    (Scope, ParametersHolder) -> TrackIsProductPaidUseCase {
    /**
     * The repository comes first and sign-in status second, matching the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TrackIsProductPaidUseCase =
        TrackIsProductPaidUseCase(
            scope.get<PaidProductRepository>(),
            scope.get<SignInStatusUseCase>()
        )
}
