/*
 * Builds a horizontal row of two Material buttons, register then login, each labelled with an
 * I18nManager string and given the buttonMargin dimension on every side. Both buttons are exposed
 * as public fields so that click handlers can be attached from outside.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import app.ids.DimenRes
import res.StringIds
import pl.galverex.android.i18n.I18nManager

class MsisdnLoginWallButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val loginButton: View = MaterialButton(context).apply {
        text = I18nManager.getStringResource(StringIds.resIdLogin)
    }

    val registerButton: View = MaterialButton(context).apply {
        text = I18nManager.getStringResource(StringIds.resIdRegister)
    }

    init {
        orientation = HORIZONTAL
        // These LinearLayout params are built directly, with the same margin on all four sides.
        val layoutParamsBig = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            val margin = context.resources.getDimensionPixelSize(DimenRes.buttonMargin)
            setMargins(margin, margin, margin, margin)
        }
        // Wraps fresh WRAP_CONTENT params in MarginLayoutParams. When the button is added, the
        // LinearLayout.LayoutParams copy constructor converts them back and keeps the width,
        // height and margins.
        val layoutParamsSmall = ViewGroup.MarginLayoutParams(
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ).apply {
            val margin = context.resources.getDimensionPixelSize(DimenRes.buttonMargin)
            setMargins(margin, margin, margin, margin)
        }
        // Added first, so register comes before login in the row.
        addView(registerButton, LayoutParams(layoutParamsSmall))
        addView(loginButton, layoutParamsBig)
    }

}
