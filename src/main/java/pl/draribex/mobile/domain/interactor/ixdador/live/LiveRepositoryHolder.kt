/*
 * Keeps a ContentRepository in a private property and defines no methods.
 */
package pl.draribex.mobile.domain.interactor.ixdador.live

import menu.ContentRepository

class LiveRepositoryHolder(private val repo: ContentRepository)
