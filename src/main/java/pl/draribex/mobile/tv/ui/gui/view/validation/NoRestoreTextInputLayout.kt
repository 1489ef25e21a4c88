/*
 * Discards any saved instance state when the layout is restored, so none of its saved state is
 * reapplied after the view is recreated.
 */
package pl.draribex.mobile.tv.ui.gui.view.validation

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class NoRestoreTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    override fun onRestoreInstanceState(state: Parcelable?) {
        // No state from the saved bundle
        super.onRestoreInstanceState(null)
    }
}
