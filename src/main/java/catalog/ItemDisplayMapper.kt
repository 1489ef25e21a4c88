/*
 * Maps a catalog item type to display values: an aspect pair and a localized bundle title fetched
 * through I18nManager. Both functions are stateless and accept the same nine types. Any other type
 * throws IllegalArgumentException rather than getting a fallback, so callers must pass only those
 * types.
 */
package catalog

import app.ids.ResourceIds2
import app.catalog.models.CatalogItemType
import pl.galverex.android.i18n.I18nManager

object ItemDisplayMapper {
    /**
     * VOD, SERIAL and the other five long-form types give 16 to 9, while OTT_LIVE and
     * OTT_PROGRAMME give 1 to 1.
     */
    fun getAspectRatio(itemType: CatalogItemType): Pair<Int, Int> {
        return when (itemType) {
            CatalogItemType.SPECIAL_SERVICE, CatalogItemType.SECTION, CatalogItemType.BUNDLE, CatalogItemType.EPISODE, CatalogItemType.VOD, CatalogItemType.SEASON, CatalogItemType.SERIAL -> 16 to 9
            CatalogItemType.OTT_LIVE, CatalogItemType.OTT_PROGRAMME -> 1 to 1
            else -> throw IllegalArgumentException("unsupported item type for aspect - $itemType")
        }
    }

    /**
     * Each supported type has its own resource id, so adding a type here needs a matching
     * ResourceIds2 entry.
     */
    fun getBundleTitle(itemType: CatalogItemType): String {
        return when (itemType) {
            CatalogItemType.VOD -> I18nManager.getStringResource(ResourceIds2.bundleTitleVod)
            CatalogItemType.OTT_LIVE -> I18nManager.getStringResource(ResourceIds2.bundleTitleOttLive)
            CatalogItemType.EPISODE -> I18nManager.getStringResource(ResourceIds2.bundleTitleEpisode)
            CatalogItemType.SERIAL -> I18nManager.getStringResource(ResourceIds2.bundleTitleSerial)
            CatalogItemType.OTT_PROGRAMME -> I18nManager.getStringResource(ResourceIds2.bundleTitleOttProgramme)
            CatalogItemType.SEASON -> I18nManager.getStringResource(ResourceIds2.bundleTitleSeason)
            CatalogItemType.SECTION -> I18nManager.getStringResource(ResourceIds2.bundleTitleSection)
            CatalogItemType.BUNDLE -> I18nManager.getStringResource(ResourceIds2.bundleTitleBundle)
            CatalogItemType.SPECIAL_SERVICE -> I18nManager.getStringResource(ResourceIds2.bundleTitleSpecialService)
            else -> throw IllegalArgumentException("unsupported item type for bundle title - $itemType")
        }
    }
}
