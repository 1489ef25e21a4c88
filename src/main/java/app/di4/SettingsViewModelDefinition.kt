/*
 * Koin definition lambda that constructs a SettingsViewModel from two dependencies resolved from
 * the calling scope.
 */
package app.di4

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.settings.SettingsViewModel

object SettingsViewModelDefinition : Lambda<SettingsViewModel>(2), Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SettingsViewModel {
        // Each get call infers its type from its argument position, so reordering the constructor
        // parameters changes which types are requested.
        return SettingsViewModel(
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
