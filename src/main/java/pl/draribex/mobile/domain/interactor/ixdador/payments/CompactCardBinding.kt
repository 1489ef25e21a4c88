package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.IxdadorApi

/**
 * Wraps the IxdadorApi that is passed in at construction.
 */
class CompactCardBinding(
    private val repo: IxdadorApi
)
