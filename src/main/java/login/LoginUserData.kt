package login

/**
 * What the user typed to log in by e-mail and password.
 */
data class LoginUserData(
    val email: String,
    val password: String,
    val rememberMe: Boolean
)
