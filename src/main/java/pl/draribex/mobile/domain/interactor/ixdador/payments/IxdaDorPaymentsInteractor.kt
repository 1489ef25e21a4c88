package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.IxdaDorRepository

/**
 * Wraps the IxdaDorRepository that is passed in at construction.
 */
class IxdaDorPaymentsInteractor(
    private val repo: IxdaDorRepository
)
