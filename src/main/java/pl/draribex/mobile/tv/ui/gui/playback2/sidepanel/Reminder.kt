package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

/**
 * A reminder or recording request made from the player's side panel.
 */
class Reminder
