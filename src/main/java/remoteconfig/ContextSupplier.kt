/*
 * As a fun interface, any lambda returning a Context can implement it.
 */
package remoteconfig

import android.content.Context

fun interface ContextSupplier {
    fun get(): Context
}
