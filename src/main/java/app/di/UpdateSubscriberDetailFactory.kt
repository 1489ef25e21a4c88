/*
 * Constructs an UpdateSubscriberDetailUseCase, resolving its sole dependency from the scope by the
 * constructor's parameter type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase

internal object UpdateSubscriberDetailFactory {
    fun create(scope: Scope, params: ParametersHolder): UpdateSubscriberDetailUseCase {
        return UpdateSubscriberDetailUseCase(
            scope.get(),
        )
    }
}
