/*
 * Holds a current pin and an optional new pin that defaults to null.
 */
package app.menu

data class AdultPin(
    val pin: String?,
    val newPin: String? = null,
) {
    companion object
}
