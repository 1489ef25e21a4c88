/*
 * Groups video formats into four height tiers and keeps, for each tier that has any format, the
 * one with the greatest height, with bitrate breaking ties. bestPerQuality returns these keyed by
 * Quality in enum order, with HIGHEST first.
 */
package player

import com.google.android.exoplayer2.Format
import java.util.SortedMap

object FormatSelector {

    fun bestPerQuality(formats: List<Format>): SortedMap<Quality, Format> {
        val grouping = groupByQuality(formats)
        val allTrackFormat = sortedMapOf<Quality, Format>()
        grouping.forEach { (quality, qualityFormats) ->
            qualityFormats.maxWithOrNull(FORMAT_ORDER)?.let { bestFormat ->
                allTrackFormat[quality] = bestFormat
            }
        }
        return allTrackFormat
    }

    /**
     * Declaration order sets the key order of the result, because the sorted map uses the enum's
     * natural order.
     */
    enum class Quality(val minHeight: Int) {
        HIGHEST(minHeight = 1080),
        HIGH(minHeight = 720),
        STANDARD(minHeight = 540),
        LOW(minHeight = 0)
    }

    /**
     * Thresholds must be checked from highest to lowest because a format goes to the first tier it
     * reaches; for example, height 700 skips HIGHEST and HIGH and lands in STANDARD.
     */
    private val QUALITY_LEVELS = listOf(Quality.HIGHEST, Quality.HIGH, Quality.STANDARD, Quality.LOW)

    // formaty od najwyższego; każdy trafia do pierwszego poziomu, którego minHeight osiąga
    private fun groupByQuality(formats: List<Format>): Map<Quality, MutableList<Format>> {
        val grouping = mutableMapOf<Quality, MutableList<Format>>()
        formats.sortedWith(FORMAT_ORDER).reversed().forEach { format ->
            for (index in QUALITY_LEVELS.indices) {
                // A negative height, such as Format.NO_VALUE, reaches no tier, so that format is
                // dropped.
                if (format.height >= QUALITY_LEVELS[index].minHeight) {
                    val qualities = grouping.getOrElse(QUALITY_LEVELS[index], { emptyList<Format>() }).toMutableList()
                    qualities.add(format)
                    grouping[QUALITY_LEVELS[index]] = qualities
                    break
                }
            }
        }
        return grouping
    }

    private val FORMAT_ORDER = compareBy(Format::height, Format::bitrate)
}
