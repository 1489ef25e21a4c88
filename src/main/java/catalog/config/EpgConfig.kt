package catalog.config

/**
 * Tabs are shown unless a caller passes showTabs = false. With isPreviewEnabled false, focusing a
 * programme does not show it in the screen's preview (a screen with its own preview turns it off).
 */
data class EpgConfig(val showTabs: Boolean = true, val isPreviewEnabled: Boolean = true) {

    fun copyWith(isPreviewEnabled: Boolean): EpgConfig = copy(isPreviewEnabled = isPreviewEnabled)
}
