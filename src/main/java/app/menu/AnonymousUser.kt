/*
 * Pairs the two identifier strings kept for an anonymous user.
 */
package app.menu

data class AnonymousUser(
    val uuid: String,
    val edgeUid: String,
)
