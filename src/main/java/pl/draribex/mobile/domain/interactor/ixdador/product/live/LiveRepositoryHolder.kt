/*
 * Holds a live repository privately and exposes no members.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import menu.LiveRepo

class LiveRepositoryHolder(
    private val liveRepo: LiveRepo
)
