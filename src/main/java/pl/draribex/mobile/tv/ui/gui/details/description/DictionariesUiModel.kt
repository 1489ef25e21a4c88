/*
 * Groups the language and credit lists shown on the description screen, with audio languages keyed
 * by audio type.
 */
package pl.draribex.mobile.tv.ui.gui.details.description

import app.menu.AudioType

data class DictionariesUiModel(
    val audioLanguages: Map<AudioType, List<String>>,
    val subtitleLanguages: List<String>,
    val actors: List<String>,
    val directors: List<String>,
    val scriptwriters: List<String>,
    val producers: List<String>,
    val composers: List<String>,
    val tags: List<String>
)
