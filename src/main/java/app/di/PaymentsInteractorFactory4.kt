package app.di

import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

/**
 * Koin factory producing PaymentsInteractor over the scope's PaymentSource; PaymentsManager and
 * PaymentsProvider resolve that same binding.
 */
internal class PaymentsInteractorFactory4 : Function2<Scope, ParametersHolder, PaymentsInteractor> {
    companion object {
        val instance = PaymentsInteractorFactory4()
    }

    fun create(scope: Scope, params: ParametersHolder): PaymentsInteractor {
        return PaymentsInteractor(
            scope.get(PaymentSource::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsInteractor {
        return create(scope, params)
    }
}
