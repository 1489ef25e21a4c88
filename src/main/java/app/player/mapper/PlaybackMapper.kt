package app.player.mapper

/**
 * Maps products for playback, with the player's product mapper at hand (PlaybackMapperFactory).
 */
class PlaybackMapper(private val mediaProductMapper: SerialProductMapper)
