/*
 * Wraps the scope's ContentRepository binding in a ContentRepoHolder; ProductInteractorFactory,
 * RemoteConfigFactory and SectionInteractorFactory resolve the same repository type, and
 * parameters are never read.
 */
package app.di

import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.ContentRepoHolder

object ProductFactory {
    fun create(scope: Scope, parameters: ParametersHolder): ContentRepoHolder {
        val contentRepository: ContentRepository = scope.get(ContentRepository::class, null, null)
        return ContentRepoHolder(contentRepository)
    }
}
