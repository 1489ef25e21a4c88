/*
 * A function object that resolves a PlaybackControlsViewModel through Koin in the given owner's
 * ViewModelStore, so repeated calls against the same store return the instance already held there.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelLazy(
        private val thisViewModel: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> PlaybackControlsViewModel {
    /**
     * Owners that provide default creation extras pass them on, and any other owner gets
     * CreationExtras.Empty. The definition is looked up in the global root scope, so Koin must
     * already be started before this is invoked.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PlaybackControlsViewModel = resolveViewModel(
            PlaybackControlsViewModel::class,
            thisViewModel.viewModelStore,
            extras = (thisViewModel as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
            qualifier = qualifier,
            scope = GlobalContext.get().scopeRegistry.rootScope,
            parameters = parameters
    )
}
