/*
 * Holds one diagnostic key/value pair shown as one row.
 */
package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

class DiagnosticEntry(val key: String, val value: String)
