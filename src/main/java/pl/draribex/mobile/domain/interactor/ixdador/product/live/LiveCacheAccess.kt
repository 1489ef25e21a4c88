/*
 * Holds a content repository privately and exposes no members.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import menu.ContentRepository

class LiveCacheAccess(
    private val repo: ContentRepository
)
