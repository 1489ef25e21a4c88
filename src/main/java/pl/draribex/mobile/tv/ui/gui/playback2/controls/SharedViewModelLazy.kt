/*
 * A function object that, when invoked, asks Koin for the PlaybackViewModel shared through the
 * fragment's host activity, passing along the optional qualifier and parameter factory.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel

class SharedViewModelLazy(
        private val thisSharedViewModel: Fragment,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> PlaybackViewModel {
    override fun invoke(): PlaybackViewModel = thisSharedViewModel.getSharedViewModel<PlaybackViewModel>(
            qualifier = qualifier,
            parameters = parameters
    )
}
