/*
 * Builds an ActivePromotionViewModel around the ActivePromotionInteractor found in the given Koin
 * scope. invoke just delegates to create.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.ActivePromotionInteractor
import pl.draribex.mobile.tv.ui.gui.promotion.ActivePromotionViewModel

object PromotionViewModelFactory: (Scope, ParametersHolder) -> ActivePromotionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivePromotionViewModel = create(scope, params)
    /**
     * params is unused, and each call yields a fresh view model.
     */
    fun create(scope: Scope, params: ParametersHolder): ActivePromotionViewModel = ActivePromotionViewModel(
        scope.get<ActivePromotionInteractor>()
    )
}
