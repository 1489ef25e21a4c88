/*
 * Holds a CategoryRepo reference but declares no members that use it.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.CategoryRepo

class CategoryInteractor(private val repo: CategoryRepo)
