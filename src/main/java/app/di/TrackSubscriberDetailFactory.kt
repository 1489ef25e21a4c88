/*
 * Constructs a TrackSubscriberDetailUseCase whose one constructor argument is looked up in the
 * Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase

internal object TrackSubscriberDetailFactory {
    fun create(scope: Scope, params: ParametersHolder): TrackSubscriberDetailUseCase {
        return TrackSubscriberDetailUseCase(
            scope.get(),
        )
    }
}
