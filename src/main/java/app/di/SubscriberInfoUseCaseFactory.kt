/*
 * Supplies SubscriberInfoUseCase to Koin through a stateless Function2 object that combines the
 * scope's DeviceInfo and IxdaDorRepository bindings.
 */
package app.di

import menu.DeviceInfo
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SubscriberInfoUseCase

internal class SubscriberInfoUseCaseFactory : Function2<Scope, ParametersHolder, SubscriberInfoUseCase> {
    companion object {
        /**
         * A single shared factory object; it has no fields, so reusing it across definitions
         * carries no state.
         */
        val instance = SubscriberInfoUseCaseFactory()
    }

    /**
     * DeviceInfo is resolved before IxdaDorRepository, matching constructor order; either
     * missing binding makes this throw.
     */
    fun create(scope: Scope, params: ParametersHolder): SubscriberInfoUseCase {
        return SubscriberInfoUseCase(
            scope.get(DeviceInfo::class, null, null),
            scope.get(IxdaDorRepository::class, null, null)
        )
    }

    /**
     * Forwards unchanged to create, so the parameters are discarded here too.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SubscriberInfoUseCase {
        return create(scope, params)
    }
}
