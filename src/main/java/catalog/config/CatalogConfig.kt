/*
 * Groups the catalog screen's display flags, all on by default, with guide settings.
 */
package catalog.config

data class CatalogConfig(val epgConfig: EpgConfig = EpgConfig(),
                         val showMenuTab: Boolean = true,
                         val showFloatingLogo: Boolean = true,
                         val menuMarginNeeded: Boolean = true)
