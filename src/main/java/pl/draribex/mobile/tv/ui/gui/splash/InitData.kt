/*
 * Holds the language, sign-in state and an optional payload that session loading produces.
 */
package pl.draribex.mobile.tv.ui.gui.splash

data class InitData(
    val language: String,
    val userSignedIn: Boolean,
    val customData: Any?,
)
