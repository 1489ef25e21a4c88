/*
 * Builds the GeoIpFailedViewModel, fed by a GeoIpErrorProvider and the analytics controller from
 * the Koin scope. invoke forwards to create.
 */
package app.di4

import analyticslisteners.AnalyticsController
import diagnostics.GeoIpErrorProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.dialog.modal.GeoIpFailedViewModel

object ModalDialogViewModelFactory : (Scope, ParametersHolder) -> GeoIpFailedViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): GeoIpFailedViewModel = create(scope, params)
    /**
     * Both dependencies come from scope, and params is unused.
     */
    fun create(scope: Scope, params: ParametersHolder): GeoIpFailedViewModel = GeoIpFailedViewModel(
        scope.get<GeoIpErrorProvider>(),
        scope.get<AnalyticsController>()
    )
}
