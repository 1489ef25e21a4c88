package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsProvider

/**
 * Builds PaymentsInteractor from the scope's unqualified PaymentsProvider; resolution fails if no
 * PaymentsProvider is bound.
 */
internal object PaymentsInteractorFactory2 :
    Lambda<PaymentsInteractor>(2),
    Function2<Scope, ParametersHolder, PaymentsInteractor> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): PaymentsInteractor {
        // The two nulls mean no qualifier and no parameters are forwarded to the PaymentsProvider
        // definition.
        return PaymentsInteractor(
            scope.get(
                PaymentsProvider::class,
                null,
                null,
            ),
        )
    }
}
