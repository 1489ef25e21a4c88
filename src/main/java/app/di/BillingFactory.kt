/*
 * Resolves three payment collaborators from the Koin scope and hands them to a new
 * PaymentCoordinator on every call. The factory object itself keeps no state between calls.
 */
package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.ReloadPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsAnalytics
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsBilling
import pl.draribex.mobile.tv.billing.PaymentCoordinator

/**
 * Assembles PaymentCoordinator from billing, analytics and ReloadPaidProductsUseCase, in that order;
 * the order must match the constructor.
 */
object BillingFactory : Lambda<PaymentCoordinator>(2), Function2<Scope, ParametersHolder, PaymentCoordinator>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): PaymentCoordinator {
        // Arguments are evaluated left to right, so billing is resolved before analytics and the
        // reload use case. If any of them has no definition, scope.get throws before the
        // coordinator is built.
        return PaymentCoordinator(scope.get<PaymentsBilling>(PaymentsBilling::class, null, null), scope.get<PaymentsAnalytics>(PaymentsAnalytics::class, null, null), scope.get<ReloadPaidProductsUseCase>(ReloadPaidProductsUseCase::class, null, null))
    }
}
