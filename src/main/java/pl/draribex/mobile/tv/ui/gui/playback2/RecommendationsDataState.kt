package pl.draribex.mobile.tv.ui.gui.playback2

/**
 * State of the recommendations offered in the player.
 */
sealed class RecommendationsDataState
