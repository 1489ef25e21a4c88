/*
 * Turns a stripe configuration and a video duration into preview stripes, each listing the time
 * offsets it covers and a URL with {index} replaced by its number.
 */
package pl.draribex.mobile.domain.model.player

import app.model.episode.PlaybackPreview

class PlaylistSegmentBuilder {
    fun buildSegmentUrls(strip: PlayerConfig.Stripe?, duration: Int?): List<PlaybackPreview.Stripe> {
        // A missing interval, count, URL or duration, or an empty URL, gives an empty list.
        val interval: Int = strip?.interval ?: return listOf()
        val count: Int = strip.count ?: return listOf()
        val urlPattern: String = strip.url?.takeIf { it.isNotEmpty() } ?: return listOf()
        // For example, with duration 100, count 5 and interval 10, len is 2 and the inclusive
        // range gives three stripes with offsets 0–40, 50–90 and 100–140.
        val len = (duration ?: return listOf()) / (count * interval)
        // One stripe per block of count * interval, listing the offsets inside that block
        return (0..len step 1).map { index ->
            PlaybackPreview.Stripe(
                (index * (count * interval) until (index * (count * interval) + count * interval) step interval).map(Int::toLong),
                urlPattern.replace("{index}", index.toString())
            )
        }
    }

    companion object
}
