package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.PaymentsSettingsHolder

/**
 * One scope lookup; a missing definition throws on first creation.
 */
internal object PaymentsSettingsHolderFactory {
    fun create(scope: Scope, params: a_2): PaymentsSettingsHolder {
        return PaymentsSettingsHolder(
            scope.get(),
        )
    }
}
