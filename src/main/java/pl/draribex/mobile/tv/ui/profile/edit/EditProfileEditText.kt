/*
 * EditText tuned for D-pad use: on every focus change the cursor moves to the end of the text.
 * D-pad up and down key presses move focus to the views named by nextFocusUpId and
 * nextFocusDownId.
 */
package pl.draribex.mobile.tv.ui.profile.edit

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class EditProfileEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : EditText(context, attrs) {

    init {
        onFocusChangeListener = OnFocusChangeListener { _: View?, _: Boolean -> setSelection(text.length) }

        setOnKeyListener { _, keyCode, event ->
            when {
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                    if (nextFocusUpId > 0) {
                        this@EditProfileEditText.rootView
                                .findViewById<View>(nextFocusUpId)
                                .requestFocus()
                    }
                    // Up and down key-down events are always consumed, even with no target id set,
                    // so focus stays in the field. Key-up events and other keys fall through to
                    // default handling.
                    true
                }
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (nextFocusDownId > 0) {
                        this@EditProfileEditText.rootView
                                .findViewById<View>(nextFocusDownId)
                                .requestFocus()
                    }
                    true
                }
                else -> false
            }
        }
    }
}
