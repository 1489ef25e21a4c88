/*
 * Builds a NextProgrammeInteractor from the ContentRepository resolved by type from the given
 * scope, without a qualifier; the ParametersHolder argument is never read.
 */
package app.di

import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.NextProgrammeInteractor

object ProductInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): NextProgrammeInteractor {
        val repo: ContentRepository = scope.get(ContentRepository::class, null, null)
        return NextProgrammeInteractor(repo)
    }
}
