package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase

/**
 * One dependency from the scope; params is kept only for the shared signature.
 */
internal object UpdateSubscriberDetailFactory {
    fun create(scope: Scope, params: a_2): UpdateSubscriberDetailUseCase {
        return UpdateSubscriberDetailUseCase(
            scope.get(),
        )
    }
}
