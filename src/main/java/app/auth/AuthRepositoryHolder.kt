package app.auth

import menu.IxdaDorRepository

/**
 * Holds a IxdaDorRepository reference.
 */
class AuthRepositoryHolder(private val repository: IxdaDorRepository)
