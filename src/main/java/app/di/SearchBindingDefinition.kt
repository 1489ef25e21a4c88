/*
 * Builds a SearchLiveChannelsUseCase from SearchRepository and KidModeChecker, both resolved from
 * the scope.
 */
package app.di

import menu.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchLiveChannelsUseCase
import profile.KidModeChecker

@Suppress("unused")
internal object SearchBindingDefinition : (Scope, ParametersHolder) -> SearchLiveChannelsUseCase {
    /**
     * The result is in turn one of the five dependencies that SearchInteractorDefinition passes to
     * SearchUseCase.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchLiveChannelsUseCase =
        SearchLiveChannelsUseCase(scope.get<SearchRepository>(), scope.get<KidModeChecker>())
}
