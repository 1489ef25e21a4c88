package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdadorApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsApiInteractor

/**
 * Produces PaymentsApiInteractor from the unqualified IxdadorApi binding; resolution fails if no
 * IxdadorApi is bound.
 */
internal object PaymentsKeyFactory :
    Lambda<PaymentsApiInteractor>(2),
    Function2<Scope, ParametersHolder, PaymentsApiInteractor> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): PaymentsApiInteractor {
        return PaymentsApiInteractor(
            scope.get(
                IxdadorApi::class,
                null,
                null,
            ),
        )
    }
}
