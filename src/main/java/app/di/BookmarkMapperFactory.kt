/*
 * Koin factory returning a fresh BookmarkFlowProvider each call; its repository comes from the
 * scope and the parameter holder goes unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkFlowProvider

internal object BookmarkMapperFactory : Function2<Scope, ParametersHolder, BookmarkFlowProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BookmarkFlowProvider {
        return BookmarkFlowProvider(
            repo = p1.get(),
        )
    }
}
