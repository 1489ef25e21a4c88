/*
 * Maps a MediaItem to an OttPlaybackMode, choosing by its runtime type and, for Programme2, by its
 * stream location.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott

import app.model.episode.BaseProgramme
import app.model.episode.MediaItem
import app.model.episode.MediaItem.StreamLocation
import app.model.episode.Programme2
import app.ott.OttLive

val MediaItem.playerMode: OttPlaybackMode
    get() = when {
        this is BaseProgramme || this is OttLive -> OttPlaybackMode.LIVE
        this is Programme2 -> when (streamLocation) {
            // IVI has no mode here, so error() throws IllegalStateException.
            StreamLocation.IVI -> error("cannot be determine!")
            StreamLocation.DEFAULT -> OttPlaybackMode.CATCHUP
            StreamLocation.DIGITAL_SYNDICATION -> OttPlaybackMode.LIVE
        }
        else -> OttPlaybackMode.PLAYBACK
    }
