/*
 * Creates a BundlesViewModel from the bundles-section and paid-products use cases found in the
 * given Koin scope. invoke and create give the same result.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.bundles.BundlesSectionUseCase
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesViewModel

object BundlesViewModelFactory: (Scope, ParametersHolder) -> BundlesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): BundlesViewModel = create(scope, params)
    /**
     * Arguments follow the constructor's order, and params goes unused.
     */
    fun create(scope: Scope, params: ParametersHolder): BundlesViewModel = BundlesViewModel(
        scope.get<BundlesSectionUseCase>(),
        scope.get<GetPaidProductsUseCase>()
    )

}
