/*
 * Discards any saved instance state when the view is restored, so none of the saved text or
 * selection is reapplied after recreation.
 */
package pl.draribex.mobile.tv.ui.gui.view.validation

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class NoRestoreEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    override fun onRestoreInstanceState(state: Parcelable?) {
        // No state from the saved bundle
        super.onRestoreInstanceState(null)
    }
}
