/*
 * The object serves as a (Scope, ParametersHolder) function, so the object itself can act as the
 * view model's builder. invoke and create return the same kind of result.
 */
package app.di4

import menu.AdultPinRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogViewModel

/**
 * Builds PinDialogViewModel from the scope's AdultPinRepo; params is not read.
 */
object PinDialogViewModelFactory: (Scope, ParametersHolder) -> PinDialogViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PinDialogViewModel = create(scope, params)
    /**
     * Each call yields a fresh view model.
     */
    fun create(scope: Scope, params: ParametersHolder): PinDialogViewModel = PinDialogViewModel(
        scope.get<AdultPinRepo>()
    )
}
