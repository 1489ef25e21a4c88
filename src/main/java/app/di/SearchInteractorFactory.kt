/*
 * Builds a SearchAllUseCase from the scope's SearchRepository and KidModeChecker bindings, the
 * same pair SearchResultsFactory resolves for SearchLivesUseCase; parameters are never read.
 */
package app.di

import menu.SearchRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchAllUseCase
import profile.KidModeChecker

object SearchInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): SearchAllUseCase {
        val repo: SearchRepository = scope.get(SearchRepository::class, null, null)
        val kidModeChecker: KidModeChecker = scope.get(KidModeChecker::class, null, null)
        // The repository comes first and the kid-mode checker second, in constructor order.
        return SearchAllUseCase(repo, kidModeChecker)
    }
}
