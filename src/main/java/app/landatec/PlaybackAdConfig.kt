package app.landatec

/**
 * Ad settings of a live playback start.
 */
class PlaybackAdConfig
