/*
 * Forwards a category id lookup straight to CategoryRepo.getCategoriesById.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.CategoryRepo

class CategoryByIdUseCase(private val repo: CategoryRepo) {

    fun getCategoryById(id: Int) = repo.getCategoriesById(id)
}
