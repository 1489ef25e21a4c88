package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SubscriberRepoHolder

object SubscriberFactory {
    /**
     * Resolves IxdaDorRepository from the scope for SubscriberRepoHolder; the passed parameters
     * are ignored.
     */
    fun create(scope: Scope, parameters: ParametersHolder): SubscriberRepoHolder {
        val repo: IxdaDorRepository = scope.get(IxdaDorRepository::class, null, null)
        return SubscriberRepoHolder(repo)
    }
}
