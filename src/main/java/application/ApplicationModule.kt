/*
 * Declares no definitions of its own; it only pulls cmpModule into Koin.
 */
package application

import org.koin.dsl.module
import pl.galverex.androidtv.cmp.di.cmpModule

/** The consent (CMP) screens and use cases, which the splash asks before it leaves. */
val applicationModule = module {
    includes(cmpModule)
}
