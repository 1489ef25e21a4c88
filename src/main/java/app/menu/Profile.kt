/*
 * Java-serializable profile record with an optional avatar; securityOptions is a var, so changing
 * it changes equals and hashCode results.
 */
package app.menu

import java.io.Serializable

data class Profile(
    val id: Int,
    val uid: String,
    val type: String,
    val token: String,
    val color: String,
    val avatar: ProfileAvatar? = null,
    val name: String,
    val isKid: Boolean,
    val rating: Int,
    var securityOptions: SecurityOptions? = null
) : Serializable {

    companion object {
        val empty = Profile(-12, "", "", "", "", null, "", false, 18)

        /**
         * Identical to empty except for its display name.
         */
        val loggedIn = Profile(-12, "", "", "", "", null, "Zaloguj", false, 18)
    }

}
