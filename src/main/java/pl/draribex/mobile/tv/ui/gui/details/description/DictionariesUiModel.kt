package pl.draribex.mobile.tv.ui.gui.details.description

data class DictionariesUiModel(
    val audioLanguages: Map<String, String>,
    val subtitleLanguages: List<String>,
    val actors: List<String>,
    val directors: List<String>,
    val scriptwriters: List<String>,
    val producers: List<String>,
    val composers: List<String>,
    val tags: List<String>
)
