package app.panel

/**
 * Moves between the side panel's fragments (PanelFragmentData names the direction of each move).
 */
interface Navigator {
    /** The way a panel fragment comes in; no caller names one yet. */
    enum class Direction
}
