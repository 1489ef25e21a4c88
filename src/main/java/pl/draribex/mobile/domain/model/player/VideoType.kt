package pl.draribex.mobile.domain.model.player

/**
 * The kind of video played (live, catch-up, trailer ...), as PlaybackType names it.
 */
typealias VideoType = PlaybackType
