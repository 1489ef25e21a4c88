package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase

/**
 * One dependency from the scope; a missing definition fails at creation, not at use.
 */
internal object TrackSubscriberDetailFactory {
    fun create(scope: Scope, params: a_2): TrackSubscriberDetailUseCase {
        return TrackSubscriberDetailUseCase(
            scope.get(),
        )
    }
}
