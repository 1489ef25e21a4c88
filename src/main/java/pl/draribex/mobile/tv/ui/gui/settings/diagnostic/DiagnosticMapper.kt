/*
 * Turns the property map into one DiagnosticEntry per map entry, in the map's iteration order.
 */
package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

import app.menu.DiagnosticData

object DiagnosticMapper {

    fun toEntries(diagnostic: DiagnosticData): List<DiagnosticEntry> {
        return diagnostic.properties.entries.map { DiagnosticEntry(it.key, it.value) }
    }
}
