/*
 * Builds a GetSectionVodsMappedUseCase around the scope's GetSectionVodsUseCase, the type
 * SectionInteractorFactory builds from ContentRepository, so that binding must be resolvable in
 * this scope; parameters are never read.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsMappedUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsUseCase

object SectionFactory {
    fun create(scope: Scope, parameters: ParametersHolder): GetSectionVodsMappedUseCase {
        val useCase: GetSectionVodsUseCase = scope.get(GetSectionVodsUseCase::class, null, null)
        return GetSectionVodsMappedUseCase(useCase)
    }
}
