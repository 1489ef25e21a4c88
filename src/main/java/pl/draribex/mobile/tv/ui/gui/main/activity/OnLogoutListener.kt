package pl.draribex.mobile.tv.ui.gui.main.activity

/**
 * Marks a host that handles logging out; profile screens look it up on their context.
 */
interface OnLogoutListener
