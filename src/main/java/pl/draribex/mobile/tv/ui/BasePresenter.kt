/*
 * Leanback presenter base whose view holders are always DataBoundLeanbackViewHolder wrappers
 * around the binding from createBinding. Bind and unbind are passed to subclass hooks by casting
 * the holder, so only holders made by this presenter may be passed in. The analytics controller is
 * injected through Koin.
 */
package pl.draribex.mobile.tv.ui

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import analyticslisteners.AnalyticsController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BasePresenter : Presenter(), KoinComponent {

    private val analyticsLazy = inject<AnalyticsController>()
    val analyticsController: AnalyticsController
        get() = analyticsLazy.value
    /**
     * Built during construction, which reads analyticsController and so resolves the injection at
     * once. It carries no screen name.
     */
    val analytics = AnalyticsWrapper(analyticsController)

    abstract fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?)

    final override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        bindViewHolder(viewHolder as DataBoundLeanbackViewHolder, item)
    }

    abstract fun createBinding(parent: ViewGroup?): ViewDataBinding

    final override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        return DataBoundLeanbackViewHolder(createBinding(parent))
    }

    open fun initViewHolder(viewHolder: DataBoundLeanbackViewHolder) {
    }

    final override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // Unbinding calls initViewHolder, so subclasses reset holder state there before the holder
        // is reused.
        initViewHolder(viewHolder as DataBoundLeanbackViewHolder)
    }
}
