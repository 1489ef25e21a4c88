package app.menu

/**
 * The backend's diagnostic values, one text value per property name, in the order received.
 */
data class DiagnosticData(val properties: Map<String, String>)
