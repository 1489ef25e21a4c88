package app.di

import menu.ProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionDetailUseCase

/**
 * Creates GetSectionDetailUseCase on top of ProductRepository; any definition parameters passed
 * are ignored.
 */
@Suppress("unused")
private object ProductSectionDefinition : (Scope, DefinitionParameters) -> GetSectionDetailUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSectionDetailUseCase =
        GetSectionDetailUseCase(scope.get<ProductRepository>())
}
