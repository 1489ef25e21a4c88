package pl.galverex.androidtv.cmp.ui.privacysettings.detail

/**
 * Texts of the purpose detail screen; description and legal text are HTML, shown through toSpanned.
 */
data class Flow2(
    val name: String,
    val description: String,
    val descriptionLegal: String,
)
