package pl.draribex.mobile.tv.ui.gui.playback2.ott

import pl.draribex.mobile.domain.model.player.PlaybackType

/**
 * If the [PlaybackDataModel] has [PlaybackDataModel.vmapUri] set.
 *
 * @return true if has, false otherwise.
 */
fun PlaybackDataModel.hasVmapUri(): Boolean = vmapUri != null

/** If the [PlaybackDataModel] plays a trailer. */
fun PlaybackDataModel.isTrailer(): Boolean = videoType == PlaybackType.TRAILER
