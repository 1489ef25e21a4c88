package catalog.config

/**
 * Tabs are shown unless a caller passes showTabs = false.
 */
data class EpgConfig(val showTabs: Boolean = true)
