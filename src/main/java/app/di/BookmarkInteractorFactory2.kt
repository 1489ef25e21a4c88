package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkPostUseCase

/**
 * Three dependencies resolved in declaration order; the sign-in check, the bookmark repository and
 * the logger must be bound in this scope or resolution fails.
 */
internal object BookmarkInteractorFactory2 : Function2<Scope, ParametersHolder, BookmarkPostUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BookmarkPostUseCase {
        return BookmarkPostUseCase(
            signInStatusUseCase = p1.get(),
            repo = p1.get(),
            logger = p1.get(),
        )
    }
}
