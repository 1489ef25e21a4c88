/*
 * Keeps a LiveCacheAccess in a private property and declares no methods of its own.
 */
package pl.draribex.mobile.domain.interactor.ixdador.live

import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveCacheAccess

class ProgrammesForOttLiveProvider(private val getProgrammesForOttLiveUseCase: LiveCacheAccess)
