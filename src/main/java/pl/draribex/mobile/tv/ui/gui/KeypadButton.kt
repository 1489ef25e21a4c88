package pl.draribex.mobile.tv.ui.gui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import res.AttrResources

/**
 *
 *
 * Custom Keypad button.
 *
 */
class KeypadButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = AttrResources.keypadButtonStyle
) : MaterialButton(ContextThemeWrapper(context, defStyleAttr), attrs, defStyleAttr)
