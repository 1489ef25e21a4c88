/*
 * Supplies the payment source as a PaymentsRepoImpl built from two scoped dependencies.
 */
package app.di

import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.PaymentsRepoImpl

/**
 * The remote service is resolved before the paid product repository, and a missing binding fails
 * at that step.
 */
internal val PaymentsRepoFactory = { scope: Scope, _: ParametersHolder ->
    PaymentsRepoImpl(
        ixdaDorRemoteService = scope.get(),
        paidProductRepo = scope.get()
    ) as PaymentSource
}
