/*
 * Turns each audio language code into a display name and keeps the keys; an empty code under
 * ORIGINAL becomes the translated original label.
 */
package pl.draribex.mobile.tv.utils

import app.R
import app.menu.AudioType
import pl.galverex.android.i18n.I18nManager

fun Map<AudioType, List<String>>.localizeValues(): Map<AudioType, List<String>> = mapValues { (key, values) ->
    values.map { value ->
        if (key == AudioType.ORIGINAL && value.isEmpty()) {
            I18nManager.getStringResource(R.string.original)
        } else {
            LocaleHelper.getDisplayLanguage(value)
        }
    }
}
