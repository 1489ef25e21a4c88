/*
 * Renders each language entry as a plain button in a Leanback grid. The button shows the language
 * string and is activated when it is the current language. Clicking a button that is not activated
 * passes its language string to the callback given at construction.
 */
package pl.draribex.mobile.tv.ui.gui.settings.langs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import app.databinding.PlainButtonBinding
import app.ids.LayoutIds
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder

class LanguageItemPresenter(private val languageClick: (String) -> Unit) : BaseLeanbackPresenter() {

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The cast is to a nullable type, so a null item passes through and binds nothing, while
        // an item of any other class throws ClassCastException.
        bindItem(viewHolder, item as LanguagesUiModel?)
    }

    override fun createBinding(parent: ViewGroup?): PlainButtonBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            LayoutIds.PLAIN_BUTTON,
            parent,
            false
        )
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: LanguagesUiModel?) {
        // A null item skips binding entirely, so the view keeps whatever text, state and listener
        // it had before.
        item?.also { _item ->
            val viewBinding = viewHolder.binding as PlainButtonBinding
            val targetView: MaterialButton = viewBinding.button
            targetView.text = _item.supportedLang
            targetView.isActivated = _item.isCurrent
            // The listener is replaced on every bind, so a recycled button always refers to its
            // latest item.
            targetView.setOnClickListener { view -> onItemClick(_item, view) }
        }
    }

    private fun onItemClick(item: LanguagesUiModel, view: View) {
        // Checks the view's activated flag instead of item.isCurrent, which makes clicking the
        // current language a no-op.
        if (!view.isActivated) {
            languageClick(item.supportedLang)
        }
    }

}
