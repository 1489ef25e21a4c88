package app.sections

import androidx.leanback.widget.Presenter

/**
 * Opisuje sekcję katalogu
 */
class SectionEntry(
    val order: Int, val sectionClass: Class<*>, val presenter: Presenter
)
