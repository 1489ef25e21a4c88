/*
 * Resolves the Koin instance for a component: its own when it is KoinAware, otherwise
 * KoinApplicationHolder's. Also exposes that instance's root scope.
 */
package app.di7

import android.content.ComponentCallbacks
import app.koin2.KoinAware
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import app.startup.KoinApplicationHolder

fun ComponentCallbacks.getKoin2(): Koin {
    return if (this is KoinAware) getKoin() else KoinApplicationHolder.get()
}

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope = this.getKoin2().scopeRegistry.rootScope
