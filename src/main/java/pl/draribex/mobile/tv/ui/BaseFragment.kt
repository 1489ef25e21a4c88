/*
 * Fragment base whose disposable container is cleared each time its view is destroyed.
 */
package pl.draribex.mobile.tv.ui

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
