/*
 * Sets a TextView's text to I18nManager's translation of the given key.
 */
package text

import android.widget.TextView
import pl.galverex.android.i18n.I18nManager

fun setTranslatedText(view: TextView, key: String) {
    view.text = I18nManager.translate(key)
}
