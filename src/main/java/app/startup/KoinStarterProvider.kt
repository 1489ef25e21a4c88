/*
 * startKoin takes the usual Koin DSL block, and get returns the Koin of the application it
 * started, so it needs startKoin first.
 */
package app.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Starts the app's Koin application once and hands out its Koin afterwards.
 */
interface KoinStarterProvider {
    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    fun get(): Koin
}
