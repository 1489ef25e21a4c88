package pl.draribex.mobile.tv.ui.gui.playback2.ott

/**
 * If the [PlaybackDataModel] has [PlaybackDataModel.vmapUri] set.
 *
 * @return true if has, false otherwise.
 */
fun PlaybackDataModel.hasVmapUri(): Boolean = vmapUri != null
