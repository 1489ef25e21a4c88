/*
 * Builds a BookmarkSyncUseCase for Koin from three bindings resolved by type in the given scope,
 * with no qualifier or parameters; the ParametersHolder argument is never read.
 */
package app.di

import menu.BookmarkRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkSyncUseCase

object BookmarkInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): BookmarkSyncUseCase {
        val repo: BookmarkRepository = scope.get(BookmarkRepository::class, null, null)
        val tokenChecker: TokenChecker = scope.get(TokenChecker::class, null, null)
        val logger: Logger = scope.get(Logger::class, null, null)
        // Arguments go in constructor order: repository, token checker, then logger.
        return BookmarkSyncUseCase(repo, tokenChecker, logger)
    }
}
