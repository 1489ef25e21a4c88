/*
 * Builds a SidePanelViewModel through its no-argument constructor. Neither the Koin scope nor
 * params is used, and invoke simply calls create.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.SidePanelViewModel

object SidePanelInfoFactory: (Scope, ParametersHolder) -> SidePanelViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SidePanelViewModel = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): SidePanelViewModel = SidePanelViewModel()
}
