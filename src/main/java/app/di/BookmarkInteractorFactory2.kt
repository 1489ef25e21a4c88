package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkPostUseCase

/**
 * Three dependencies resolved in declaration order; the user session must be bound in this scope
 * or resolution fails.
 */
internal object BookmarkInteractorFactory2 : Function2<Scope, ParametersHolder, BookmarkPostUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BookmarkPostUseCase {
        return BookmarkPostUseCase(
            subscriberNetworkDataSource = p1.get(),
            bookmarkRepository = p1.get(),
            userSession = p1.get(),
        )
    }
}
