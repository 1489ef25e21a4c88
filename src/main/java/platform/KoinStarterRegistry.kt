/*
 * The private constructor makes instance the only registry, and starter() returns the same
 * KoinApplicationHolder object on every call.
 */
package platform

import app.startup.KoinApplicationHolder
import app.startup.KoinStarterProvider

/**
 * Supplies the Koin starter of this platform: the application-wide KoinApplicationHolder.
 */
class KoinStarterRegistry private constructor() {

    fun starter(): KoinStarterProvider = KoinApplicationHolder

    companion object {
        val instance = KoinStarterRegistry()
    }
}
