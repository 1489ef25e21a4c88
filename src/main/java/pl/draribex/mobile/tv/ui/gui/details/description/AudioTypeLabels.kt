/*
 * Maps each audio type to its localized label through I18nManager; UNKNOWN gets no lookup.
 */
package pl.draribex.mobile.tv.ui.gui.details.description

import ids.ResourceIds
import app.menu.AudioType
import pl.galverex.android.i18n.I18nManager

fun AudioType.toLabel(): String = when (this) {
    AudioType.LECTOR -> I18nManager.getStringResource(
        ResourceIds.audioLector
    )
    AudioType.DUBBING -> I18nManager.getStringResource(
        ResourceIds.audioDubbing
    )
    AudioType.ORIGINAL -> I18nManager.getStringResource(
        ResourceIds.audioOriginal
    )
    AudioType.AUDIO_DESCRIPTION -> I18nManager.getStringResource(
        ResourceIds.audioDescription
    )
    // UNKNOWN has no resource, so callers receive empty text.
    AudioType.UNKNOWN -> ""
}
