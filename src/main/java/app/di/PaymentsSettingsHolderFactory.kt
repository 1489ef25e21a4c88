/*
 * Constructs a PaymentsSettingsHolder, resolving its single constructor dependency from the Koin
 * scope by the parameter's declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.PaymentsSettingsHolder

internal object PaymentsSettingsHolderFactory {
    fun create(scope: Scope, params: ParametersHolder): PaymentsSettingsHolder {
        return PaymentsSettingsHolder(
            scope.get(),
        )
    }
}
