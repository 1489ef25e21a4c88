package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository

/**
 * Holds a PaidProductRepository passed in at construction and declares no operation.
 */
class PaidProductsInteractor(
    private val paidProductRepo: PaidProductRepository
)
