/*
 * Orders resolution track formats by ascending bitrate, so a sort puts the lowest-bitrate track
 * first and the highest last.
 */
package pl.draribex.mobile.tv.analytics.player

import java.util.Comparator

import mileren.TrackFormat

class BitrateComparator : Comparator<TrackFormat.ResolutionTrackFormat> {
    override fun compare(o1: TrackFormat.ResolutionTrackFormat, o2: TrackFormat.ResolutionTrackFormat): Int {
        return compareValues(o1.bitrate, o2.bitrate)
    }
}
