package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.IxdaDorRepository

/**
 * Wraps the IxdaDorRepository that is passed in at construction.
 */
class PaymentsService(
    private val backendRepository: IxdaDorRepository
)
