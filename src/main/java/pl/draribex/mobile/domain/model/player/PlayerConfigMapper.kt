/*
 * Turns a Single PlayerConfig into a LiveStripeConfig. It builds a URL for the whole thumbnail
 * strip and one for a single tile, each 240 px wide and 135 px tall per tile, and falls back to
 * defaults when the stripe is absent.
 */
package pl.draribex.mobile.domain.model.player

import common.StreamUrlBuilder
import io.reactivex.Single

class PlayerConfigMapper {
    operator fun invoke(playerConfig: Single<PlayerConfig>): Single<LiveStripeConfig> {
        return playerConfig.map { config ->
            val stripe = config.stripe
            val stripeUrl = stripe?.url ?: ""
            val numTiles = stripe?.count ?: 12
            // For an interval of 10 and 12 tiles this gives 10 * 1000 * 12 = 120000 ms; if the
            // interval is null, 120000 is used whatever the count.
            val tileDelay = stripe?.interval?.toLong()?.times(1000)?.times(numTiles.toLong()) ?: 120_000L
            // The first URL asks for the full strip height, 135 * numTiles; the second asks for
            // one tile, with item id 128.
            LiveStripeConfig(
                formatText(stripeUrl, width = 240, height = defaultValue * numTiles).trim(),
                formatText(stripeUrl, width = 240, height = defaultValue, segmentId = 128).trim(),
                thumbWidth = 240,
                thumbHeight = defaultValue,
                numThumbsInStripe = numTiles,
                stripeIntervalMs = tileDelay,
            )
        }
    }

    private fun formatText(url: String, width: Int, height: Int, segmentId: Int? = null): String {
        return with(StreamUrlBuilder(url)) {
            withRange(width = width, height = height)
            segmentId?.let { withItemId(it) }
            build()
        }
    }

    companion object {
        /**
         * Tile height in pixels; the full strip height is this times the tile count, e.g. 135 * 12
         * = 1620.
         */
        val defaultValue: Int = 135
    }
}
