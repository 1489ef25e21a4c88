package app.playback.model

sealed class PlayerAction {
    /**
     * Parameterless actions are singletons, so they can be matched by identity.
     */
    object PauseAction : PlayerAction()
    object ResumeAction : PlayerAction()
    object StopAction : PlayerAction()
    object NextAction : PlayerAction()
    object PreviousAction : PlayerAction()
    /**
     * Position is in milliseconds; pauseFirst asks for a pause before seeking.
     */
    data class SeekTo(val seekPositionInMs: Long, val pauseFirst: Boolean) : PlayerAction()
    object MuteAction : PlayerAction()
    object UnmuteAction : PlayerAction()
    object PlayAction : PlayerAction()
    /** A seek to position (ms) asked for from the player screen; showControls shows the controls with it. */
    data class SeekAction(val position: Long, val showControls: Boolean) : PlayerAction()
}
