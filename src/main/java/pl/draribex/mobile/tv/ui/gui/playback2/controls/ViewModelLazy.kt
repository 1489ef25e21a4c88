package pl.draribex.mobile.tv.ui.gui.playback2.controls

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves PlaybackControlsViewModel scoped to the given store owner, not shared with the host.
 */
class ViewModelLazy(
        private val thisViewModel: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> PlaybackControlsViewModel {
    override fun invoke(): PlaybackControlsViewModel = thisViewModel.getViewModel<PlaybackControlsViewModel>(
            qualifier,
            parameters
    )
}
