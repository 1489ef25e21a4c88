package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

import model.DiagnosticInfo

object DiagnosticMapper {

    fun toEntries(diagnostic: DiagnosticInfo): List<DiagnosticEntry> {
        // One entry per property, in map iteration order; no properties gives an empty list.
        return diagnostic.properties.entries.map { DiagnosticEntry(it.key, it.value) }
    }
}
