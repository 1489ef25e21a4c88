/*
 * Holds an ad break repository, an anonymous user interactor and a logger as constructor
 * dependencies, with no methods defined.
 */
package app.ads

import menu.AdBreakRepository
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.AnonymousUserInteractor

class LivePlaybackAdsController(
    private val livePlaybackDAIAdsRepo: AdBreakRepository,
    private val getEdgeUidUseCase: AnonymousUserInteractor,
    private val devLogger: Logger
)
