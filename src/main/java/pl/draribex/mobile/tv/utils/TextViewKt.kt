/*
 * Sets the text from resId through I18nManager's string lookup.
 */
package pl.draribex.mobile.tv.utils

import android.widget.TextView
import pl.galverex.android.i18n.I18nManager

fun TextView.setTextRes(resId: Int) {
    text = I18nManager.getStringResource(resId)
}
