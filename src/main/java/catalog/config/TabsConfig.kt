package catalog.config

/** How a tabbed grid section shows its tab row and its sorting button. */
data class TabsConfig(val hideTabs: Boolean, val sortingEnabled: Boolean)
