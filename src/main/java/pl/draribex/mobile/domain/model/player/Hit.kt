package pl.draribex.mobile.domain.model.player

/**
 * One recommended item offered with a playback start.
 */
class Hit
