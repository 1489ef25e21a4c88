/*
 * Converts a VMAP pojo into ad breaks placed on an absolute timeline. pojoToDomain walks the
 * breaks in order, and parseOffsetMillis turns each offset into milliseconds. A break whose offset
 * does not parse is skipped rather than failing the whole document.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import pl.draribex.mobile.data.source.ixdador.service.pojo.VmapPojo
import pl.draribex.mobile.domain.model.player.AdBreak

/**
 * Maps a VMAP document to ad breaks at absolute times: each break's timeOffset ("start" or
 * "HH:MM:SS[.mmm]") is added to the programme start. Breaks with another offset form are dropped.
 */
object VmapConverter {

    class Vmap(val adBreaks: List<AdBreak>)

    /**
     * startTimestamp and the resulting offsets share the same millisecond unit. An absent break id
     * becomes 0, and a break without an ad tag URI gets an empty list.
     */
    fun pojoToDomain(pojoModel: VmapPojo, startTimestamp: Long): Vmap =
        Vmap(pojoModel.adBreaks.orEmpty().mapNotNull { adBreak ->
            parseOffsetMillis(adBreak.timeOffset)?.let { offset ->
                AdBreak(
                    breakId = adBreak.breakId ?: 0,
                    timeOffsetMillis = startTimestamp + offset,
                    adTagUris = listOfNotNull(adBreak.adSource?.adTagUri?.trim())
                )
            }
        })

    /**
     * For example, "00:01:30.5" gives (0*3600 + 1*60)*1000 + 30500 = 90500 ms, and fractions below
     * a millisecond are truncated. "01:30" has only two parts and gives null, as does null input
     * or any non-numeric part.
     */
    private fun parseOffsetMillis(timeOffset: String?): Long? {
        if (timeOffset == "start") return 0L
        val parts = timeOffset?.split(':')?.takeIf { it.size == 3 } ?: return null
        val hours = parts[0].toLongOrNull() ?: return null
        val minutes = parts[1].toLongOrNull() ?: return null
        val seconds = parts[2].toDoubleOrNull() ?: return null
        return (hours * 3600 + minutes * 60) * 1000 + (seconds * 1000).toLong()
    }
}
