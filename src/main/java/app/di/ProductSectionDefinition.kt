/*
 * Creates a GetSectionDetailUseCase over the ProductRepository from the Koin scope.
 */
package app.di

import menu.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionDetailUseCase

@Suppress("unused")
internal object ProductSectionDefinition : (Scope, ParametersHolder) -> GetSectionDetailUseCase {
    /**
     * If no ProductRepository can be resolved, scope.get throws and no use case is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetSectionDetailUseCase =
        GetSectionDetailUseCase(scope.get<ProductRepository>())
}
