package pl.galverex.android.i18n

class PlaceholderFormatter() {

    fun format(translation: String, vararg values: String): String {
        // Each value fills the next placeholder in turn. Values are escaped so any "$" or "\" in
        // them is inserted literally rather than read as group references.
        return values.fold(translation) { t, v ->
            t.replaceFirst(Regex("\\{[^\\}]*\\}"), Regex.escapeReplacement(v))
        }
    }
}
