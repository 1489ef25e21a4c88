package app.auth

import menu.IxdaDorRepository

/**
 * Provides the encoded Basic Auth credentials from IxdaDorRepository.
 */
class BasicAuthProvider(private val repository: IxdaDorRepository) {
    /**
     * Read on every access; nothing is cached here.
     */
    val basicAuthHeader: String
        get() = repository.getBasicAuthEncoded()
}
