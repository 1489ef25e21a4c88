package pl.draribex.mobile.domain.interactor.ixdador.payments

import app.menu.AvailableItem

/**
 * A product the subscriber has paid for: the PaidProductRepository streams them as AvailableItem.
 */
typealias PaidProduct = AvailableItem
