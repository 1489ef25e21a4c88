package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

/**
 * Builds PaymentsInteractor from the scope's unqualified PaidProductRepository and
 * SignInStatusUseCase; resolution fails if either is not bound.
 */
internal object PaymentsInteractorFactory2 :
    Lambda<PaymentsInteractor>(2),
    Function2<Scope, ParametersHolder, PaymentsInteractor> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): PaymentsInteractor {
        // The two nulls mean no qualifier and no parameters are forwarded to the definitions.
        return PaymentsInteractor(
            scope.get(
                PaidProductRepository::class,
                null,
                null,
            ),
            scope.get(
                SignInStatusUseCase::class,
                null,
                null,
            ),
        )
    }
}
