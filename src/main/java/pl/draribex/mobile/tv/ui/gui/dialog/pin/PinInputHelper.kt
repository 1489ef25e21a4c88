/*
 * Passes a PIN input field, its context and its view to KeyboardUtils.setupPinInput with the fixed
 * value 4.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.pin

import android.content.Context
import android.view.View
import android.widget.EditText
import app.keyboard.KeyboardUtils

object  PinInputHelper {
    fun hideKeyboard(pinInput: EditText, context: Context?, view: View?) {
        KeyboardUtils.setupPinInput(pinInput, context, view, 4)
    }
}
