/*
 * Gives code outside Koin a lazily injected Logger through one shared singleton.
 */
package pl.draribex.mobile.domain

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DevLoggerHolder : KoinComponent {

    val devLogger: Logger by inject()
}
