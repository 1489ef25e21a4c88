/*
 * Koin definition lambda that builds a SettingsDocumentViewModel, resolving its single constructor
 * dependency from the scope it is invoked with.
 */
package app.di4

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.settings.document.SettingsDocumentViewModel

object DocumentViewModelDefinition : Lambda<SettingsDocumentViewModel>(2), Function2<Scope, ParametersHolder, SettingsDocumentViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SettingsDocumentViewModel {
        // A null qualifier and null parameters make Koin resolve the default binding for the
        // argument's type.
        return SettingsDocumentViewModel(
            scope.get(null, null)
        )
    }
}
