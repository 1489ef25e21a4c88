/*
 * Passes startKoin to the starter that the registry's instance supplies and returns the resulting
 * application.
 */
package app.startup

import org.koin.core.KoinApplication
import platform.KoinStarterRegistry

abstract class KoinStarter {
    companion object{

        fun startKoin(appDeclaration: KoinApplication.() -> Unit):KoinApplication{
           return KoinStarterRegistry.instance.starter().startKoin(appDeclaration)
       }
    }
}
