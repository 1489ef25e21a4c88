/*
 * Supplies the content repository as an IxdaDorItemRepoImpl.
 */
package app.di

import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.IxdaDorItemRepoImpl

/**
 * One scoped dependency is injected, and the cast types the result as ContentRepository.
 */
internal val IxdaDorItemRepoFactory = { scope: Scope, _: ParametersHolder ->
    IxdaDorItemRepoImpl(scope.get()) as ContentRepository
}
