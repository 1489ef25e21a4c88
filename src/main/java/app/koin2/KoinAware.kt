package app.koin2

import koincontext.KoinContextProvider
import org.koin.core.Koin

interface KoinAware {
  /**
   * Resolves the Koin instance from the default context on every call, not once per implementer.
   */
  fun getKoin(): Koin = KoinContextProvider.defaultContext().get()
}
