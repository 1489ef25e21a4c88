/*
 * Redirects focus within a ConstraintLayout once. When active is true and both focus ids come from
 * the custom attributes, the first findFocus call that finds the firstFocusId view focused returns
 * the secondFocusId view instead. A flag makes this happen only once per instance. All other calls
 * return the normal focus.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pl.galverex.androidtv.catalog.AttrStyleableIds
import pl.galverex.preview.withCustomAttrs

class FirstFocusAwareConstraintLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Both ids are View.NO_ID when the attribute is missing, which keeps isFocusPairConfigured
     * false.
     */
    private var firstFocusId: Int? = null
    private var secondFocusId: Int? = null
    /**
     * Cleared after the redirect, and nothing in this class sets it back to true.
     */
    private var firstFocusPending: Boolean = true

    /**
     * Enables redirecting the first focus from firstFocusId to secondFocusId
     * */
    var active: Boolean = false
        set(value) {
            field = value
        }

    init {
        withCustomAttrs(attrs, AttrStyleableIds.FirstFocusAwareConstraintLayout) {
            firstFocusId = getResourceId(
                AttrStyleableIds.FirstFocusAwareConstraintLayout_firstFocusId,
                View.NO_ID
            )
            secondFocusId = getResourceId(
                AttrStyleableIds.FirstFocusAwareConstraintLayout_secondFocusId,
                View.NO_ID
            )
        }
    }

    private fun isFocusPairConfigured(): Boolean {
        return active
                && firstFocusId != null
                && secondFocusId != null
                && (firstFocusId == null || firstFocusId != View.NO_ID)
                && (secondFocusId == null || secondFocusId != View.NO_ID)
    }

    override fun findFocus(): View? {
        val foundFocusView = super.findFocus()
        // Only the first time focus lands on firstFocusId is it moved to secondFocusId
        return if (isFocusPairConfigured() && firstFocusPending && foundFocusView?.id == firstFocusId) {
            firstFocusPending = false
            // Returns null if secondFocusId is not in this layout's subtree.
            findViewById(secondFocusId!!)
        } else super.findFocus()
    }

    companion object
}
