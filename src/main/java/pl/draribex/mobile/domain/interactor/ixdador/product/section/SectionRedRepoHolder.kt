/*
 * Holds a ProductRepository in a private field and exposes no members.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section

import menu.ProductRepository

class SectionRedRepoHolder(private val redRepo: ProductRepository)
