package app.player.mapper

import app.resources.ResourceProvider

/**
 * Maps serial products for the player, with the app's resources at hand.
 */
class SerialProductMapper(private val resourceProvider: ResourceProvider)
