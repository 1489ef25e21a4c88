package pl.draribex.mobile.domain.interactor.ixdador.server

/**
 * The backend's clock, as ServerTime keeps it.
 */
typealias BackendServerTime = ServerTime
