/*
 * Binding helpers that set a TextView's text from a translation key and mark a Button activated
 * when its value matches.
 */
@file:JvmName("ViewBindings")

package pl.galverex.androidtv.catalog.utils.binding

import android.widget.Button
import android.widget.TextView
import pl.galverex.android.i18n.I18nManager

fun bindText(
    view: TextView,
    key: String
) {
    view.text = I18nManager.translate(key)
}

fun bindActivated(
    view: Button,
    value: Int,
    selectedValue: Int
) {
    view.isActivated = value == selectedValue
}
