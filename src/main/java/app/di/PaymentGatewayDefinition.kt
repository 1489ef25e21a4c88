package app.di

import menu.PaidProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackIsProductPaidUseCase

/**
 * TrackIsProductPaidUseCase needs PaidProductRepository and SignInStatusUseCase, passed in that
 * order to match its constructor.
 */
@Suppress("unused")
private object PaymentGatewayDefinition :
    (Scope, DefinitionParameters) -> TrackIsProductPaidUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): TrackIsProductPaidUseCase =
        TrackIsProductPaidUseCase(
            scope.get<PaidProductRepository>(),
            scope.get<SignInStatusUseCase>()
        )
}
