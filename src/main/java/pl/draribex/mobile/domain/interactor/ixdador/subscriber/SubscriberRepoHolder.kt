package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import menu.IxdaDorRepository

/**
 * Wraps a IxdaDorRepository supplied by the caller.
 */
class SubscriberRepoHolder(
    private val repo: IxdaDorRepository
) {
}
