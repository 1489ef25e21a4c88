/*
 * Sets up an EditText so it caps input at a given length and hides the soft keyboard when it loses
 * focus. setupPinInput installs both, and the focus listener goes through handleFocusChange to
 * hideKeyboard.
 */
package app.keyboard

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    private fun handleFocusChange(
        context: Context?,
        view: View?,
        focusedView: View?,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            hideKeyboard(context, view)
        }
    }

    fun hideKeyboard(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard attached to the window of the passed view, which need not be the
        // field that lost focus; the flag 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun setupPinInput(pinInput: EditText, context: Context?, view: View?, maxLength: Int) {
        // Hides the keyboard once the PIN input loses focus
        pinInput.setOnFocusChangeListener { focusedView, hasFocus ->
            handleFocusChange(context, view, focusedView, hasFocus)
        }
        // Assigning a new array replaces any filters already set on pinInput with just this length
        // cap.
        pinInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

}
