/*
 * Holds a PaidProductRepository from construction and declares no members that use it.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository

class PaidProductsRepoHolder(
    private val paidProductRepo: PaidProductRepository
)
