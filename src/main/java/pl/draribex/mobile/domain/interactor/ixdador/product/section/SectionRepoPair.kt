/*
 * Holds a CategoryRepo and a ProductRepository in private fields, with no members.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section

import menu.CategoryRepo
import menu.ProductRepository

class SectionRepoPair(
    private val repo: CategoryRepo,
    private val redRepo: ProductRepository
)
