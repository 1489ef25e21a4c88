/*
 * Orders the player's overlay levels and, for a product type, finds the level one step earlier in
 * declaration order among the levels that type allows.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import app.catalog.Product
import logging.Logger

/** How far the player's overlays are pushed out, from the playback controls to hidden. */
enum class ControlsLevel(
    private val onlyForTypes: List<Product.ProductType> = emptyList(),
    private val omitForTypes: List<Product.ProductType> = emptyList()
) {
    /**
     * Declaration order matters: previousLevel steps through ordinals, so reordering these
     * entries changes what moreEjected returns.
     */
    PLAYBACK_CONTROLS(omitForTypes = listOf(Product.ProductType.DVB_LIVE)),
    /**
     * Kept only for DVB_LIVE, the one type that PLAYBACK_CONTROLS and DESCRIPTION_OTT leave out.
     */
    DESCRIPTION_DVB(onlyForTypes = listOf(Product.ProductType.DVB_LIVE)),
    DESCRIPTION_OTT(omitForTypes = listOf(Product.ProductType.DVB_LIVE)),
    HIDDEN,
    /**
     * Any type outside these four drops EPG from the filtered list.
     */
    EPG(
        onlyForTypes = listOf(
            Product.ProductType.OTT_LIVE,
            Product.ProductType.DVB_LIVE,
            Product.ProductType.OTT_PROGRAMME,
            Product.ProductType.DVB_PROGRAMME
        )
    );

    // Falls back to the current level when no previous level is available.
    private fun previousLevel(levels: List<ControlsLevel>, current: ControlsLevel): ControlsLevel {
        // indexOf gives -1 when current did not survive the filters, which sends it to the
        // neighbour check below.
        val index = levels.indexOf(current)
        if (index >= 0) {
            // Inside the filtered list this picks the entry just before current; at index 0
            // there is none, so current is kept.
            return levels.getOrNull(index - 1) ?: current
        }
        // When current was filtered out, only its direct neighbour by declaration order is
        // tried, and only if that neighbour survived the filter.
        val candidate = values().getOrNull(current.ordinal - 1) ?: current
        // Example: DESCRIPTION_DVB for OTT_LIVE is filtered out; its neighbour PLAYBACK_CONTROLS
        // is in the list, so that is returned.
        if (levels.contains(candidate)) {
            return candidate
        }
        return current
    }

    /**
     * Returns the level one step more ejected than this one for the given type. Levels are
     * ordered PLAYBACK_CONTROLS, DESCRIPTION_DVB, DESCRIPTION_OTT, HIDDEN, EPG, and "previous"
     * means earlier in that order. DESCRIPTION_OTT is never a result here.
     */
    fun moreEjected(type: Product.ProductType?): ControlsLevel {
        // For a null type, every level with an onlyForTypes list is dropped, and omitForTypes
        // cannot exclude anything. That leaves PLAYBACK_CONTROLS and HIDDEN, so HIDDEN becomes
        // PLAYBACK_CONTROLS.
        val levels = values()
            .filter { it.omitForTypes.isEmpty() || !it.omitForTypes.contains(type) }
            .filter { it.onlyForTypes.isEmpty() || it.onlyForTypes.contains(type) }
            .filter { it != DESCRIPTION_OTT }
        // Example for OTT_LIVE: the list is PLAYBACK_CONTROLS, HIDDEN, EPG, so EPG gives HIDDEN,
        // HIDDEN gives PLAYBACK_CONTROLS, and PLAYBACK_CONTROLS stays put. For DVB_LIVE the list
        // is DESCRIPTION_DVB, HIDDEN, EPG.
        val result = previousLevel(levels, this)
        // Every call is logged with the type and both levels.
        Logger.log("moreEjected for type: $type ($this -> $result)")
        return result
    }
}
