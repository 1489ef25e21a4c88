/*
 * Serializable avatar reference whose url is mutable and counted in equality.
 */
package app.menu

import java.io.Serializable

data class ProfileAvatar(
    val id: Int,
    var url: String,
) : Serializable {
    companion object
}
