/*
 * Creates a MyAccountViewModel whose only dependency, the DeeplinkSubMenuInteractor, is resolved
 * from the supplied Koin scope. invoke and create are equivalent.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.DeeplinkSubMenuInteractor
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountViewModel

object MyAccountViewModelFactory: (Scope, ParametersHolder) -> MyAccountViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MyAccountViewModel = create(scope, params)
    /**
     * params is ignored.
     */
    fun create(scope: Scope, params: ParametersHolder): MyAccountViewModel = MyAccountViewModel(
        scope.get<DeeplinkSubMenuInteractor>()
    )
}
