/*
 * Gives implementers the default global Koin container through getKoin.
 */
package app.koin2

import org.koin.mp.KoinPlatformTools
import org.koin.core.Koin

interface KoinAware {
  fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
