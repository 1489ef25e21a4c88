/*
 * Koin definition lambda that constructs a GdprViewModel from one dependency taken from the
 * calling scope.
 */
package app.di4

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.dialog.gdpr.GdprViewModel

object GdprViewModelDefinition : Lambda<GdprViewModel>(2), Function2<Scope, ParametersHolder, GdprViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): GdprViewModel {
        // The type of the resolved dependency is inferred from the constructor parameter.
        return GdprViewModel(
            scope.get(null, null)
        )
    }
}
