package app.di

import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsMappedUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsUseCase

object SectionFactory {
    /**
     * Depends on GetSectionVodsUseCase being resolvable from the scope, which
     * SectionInteractorFactory can build.
     */
    fun create(scope: Scope, parameters: FactoryParameters): GetSectionVodsMappedUseCase {
        val useCase: GetSectionVodsUseCase = scope.c(GetSectionVodsUseCase::class, null, null)
        return GetSectionVodsMappedUseCase(useCase)
    }
}
