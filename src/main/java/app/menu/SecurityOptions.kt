package app.menu

import java.io.Serializable

/**
 * A profile's security settings, as the backend sends them with the profile.
 */
data class SecurityOptions(
    val parentalControl: Boolean,
    val securedAccess: Boolean,
) : Serializable
