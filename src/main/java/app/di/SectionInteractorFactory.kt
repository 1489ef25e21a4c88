/*
 * Builds a GetSectionVodsUseCase from the scope's ContentRepository; SectionFactory and
 * SectionListInteractorFactory both resolve this use case type from the scope, and parameters are
 * never read.
 */
package app.di

import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsUseCase

object SectionInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): GetSectionVodsUseCase {
        val repo: ContentRepository = scope.get(ContentRepository::class, null, null)
        return GetSectionVodsUseCase(repo)
    }
}
