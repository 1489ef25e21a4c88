package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdadorApi
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsApiInteractor

/**
 * Produces PaymentsApiInteractor from the unqualified IxdadorApi binding; resolution fails if no
 * IxdadorApi is bound.
 */
internal object PaymentsKeyFactory :
    Lambda<PaymentsApiInteractor>(2),
    Function2<Scope, FactoryParameters, PaymentsApiInteractor> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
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
