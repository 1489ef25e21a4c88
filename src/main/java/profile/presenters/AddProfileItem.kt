package profile.presenters

/**
 * The grid cell that adds a profile; it stays in the grid but is dimmed while [isEnabled] is false.
 */
data class AddProfileItem(val isEnabled: Boolean)
