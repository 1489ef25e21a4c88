/*
 * Wires a MenuViewModel with menu, item-holder and profile collaborators plus the analytics
 * controller, each fetched by type from a Koin scope.
 */
package app.di4

import analyticslisteners.AnalyticsController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuInteractor
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.live.IxdaDorItemHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetKidsProfileUseCase
import pl.draribex.mobile.tv.ui.gui.menu.MenuViewModel

object MenuViewModelFactory: (Scope, ParametersHolder) -> MenuViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuViewModel = create(scope, params)
    /**
     * params is not consulted. The six scope lookups run in constructor order, and if any of them
     * cannot be resolved, construction stops before the view model exists.
     */
    fun create(scope: Scope, params: ParametersHolder): MenuViewModel = MenuViewModel(
        scope.get<MainMenuInteractor>(),
        scope.get<MainMenuUpdateUseCase>(),
        scope.get<IxdaDorItemHolder>(),
        scope.get<GetCurrentProfileUseCase>(),
        scope.get<GetKidsProfileUseCase>(),
        scope.get<AnalyticsController>()
    )
}
