/*
 * One selectable language string, paired with whether it is current.
 */
package pl.draribex.mobile.tv.ui.gui.settings.langs

data class LanguagesUiModel(
    val supportedLang: String,
    val isCurrent: Boolean
)
