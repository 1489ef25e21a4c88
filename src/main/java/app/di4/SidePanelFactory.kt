/*
 * Returns a new EpisodesViewModel with no dependencies. Both the scope and params are ignored, and
 * invoke forwards to create.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.EpisodesViewModel

object SidePanelFactory: (Scope, ParametersHolder) -> EpisodesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): EpisodesViewModel = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): EpisodesViewModel = EpisodesViewModel()
}
