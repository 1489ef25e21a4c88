package app.di

import analytics.SimpleAnalyticsUseCase
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase

object SubscriberInteractorFactory {
    /**
     * Builds LogoutUseCase from the scope's IxdaDorRepository and SimpleAnalyticsUseCase, so
     * that analytics binding must be resolvable too.
     */
    fun create(scope: Scope, parameters: ParametersHolder): LogoutUseCase {
        val repo: IxdaDorRepository = scope.get(IxdaDorRepository::class, null, null)
        val analytics: SimpleAnalyticsUseCase = scope.get(SimpleAnalyticsUseCase::class, null, null)
        return LogoutUseCase(repo, analytics)
    }
}
