/*
 * Describes the app's UI style, a forced kid-mode flag and a main logo string.
 */
package app.menu

data class AppUiStyle(
    val style: Style,
    val isForcedKidMode: Boolean,
    val mainLogo: String
) {
    enum class Style {
        NOT_DEFINED;

        companion object {
            fun fromName(name: String?): Style {
                // Null and any name without an exact, case-sensitive match fall back to
                // NOT_DEFINED, which is the only constant.
                return values().firstOrNull { it.name == name } ?: NOT_DEFINED
            }
        }
    }

    companion object {
        private val DEFAULT = AppUiStyle(Style.NOT_DEFINED, false, "")
    }
}
