package app.auth

import menu.IxdaDorRepository

/**
 * Provides the authentication token from IxdaDorRepository.
 */
class AuthTokenProvider(private val repository: IxdaDorRepository) {
    /**
     * Read on every access; nothing is cached here.
     */
    val authToken: String
        get() = repository.getAuthTokenSync()
}
