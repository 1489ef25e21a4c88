/*
 * Keeps one Koin instance for the process. startKoin creates and registers an application and then
 * runs the declaration on it. get returns the stored Koin, or throws if nothing has started.
 */
package app.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinApplicationHolder:KoinStarterProvider {
    private var koinApplication: Koin? =null
    private var startedApplication: KoinApplication? = null

    private fun startApplication(app: KoinApplication) {
        // A second start throws here, before the new declaration runs.
        if (koinApplication != null)
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        startedApplication = app
        koinApplication = app.koin
    }

    override fun startKoin(appDeclaration: KoinApplication.()->Unit):KoinApplication{
        // The lock keeps concurrent starts from registering two applications.
        synchronized(this) {
            val app = KoinApplication.init()
            startApplication(app)
            app.appDeclaration()

            return app
        }
    }


    override fun get(): Koin{
        return  this.koinApplication?:throw IllegalStateException("KoinApplication has not been started")
    }
}
