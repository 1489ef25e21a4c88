/*
 * Keeps the ContentRepository given to its constructor as a private field.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product

import menu.ContentRepository

class ContentRepoHolder(private val repo: ContentRepository)
