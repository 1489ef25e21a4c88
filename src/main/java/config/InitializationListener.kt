/*
 * Pairs a supplier interface with the value type it returns, compared by value.
 */
package config

/** Gives the remote configuration the client data of the loaded api info. */
interface InitializationListener {
    fun getInitializationData(): InitialData
}

data class InitialData(val url: String, val name: String, val version: String)
