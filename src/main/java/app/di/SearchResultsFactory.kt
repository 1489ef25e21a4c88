/*
 * Builds a SearchLivesUseCase from the scope's SearchRepository and KidModeChecker bindings, the
 * same pair SearchInteractorFactory resolves for SearchAllUseCase; parameters are never read.
 */
package app.di

import menu.SearchRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchLivesUseCase
import profile.KidModeChecker

object SearchResultsFactory {
    fun create(scope: Scope, parameters: ParametersHolder): SearchLivesUseCase {
        val repo: SearchRepository = scope.get(SearchRepository::class, null, null)
        val kidModeChecker: KidModeChecker = scope.get(KidModeChecker::class, null, null)
        // The repository comes first and the kid-mode checker second, in constructor order.
        return SearchLivesUseCase(repo, kidModeChecker)
    }
}
