/*
 * Returns the repository's ApiInfo synchronously, and throws NullPointerException when the
 * repository returns null.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository
import app.menu.ApiInfo

class ApiInfoInteractor(private val repo: IxdaDorRepository) {

    fun getApiInfo(): ApiInfo {
        return repo.getApiInfo()!!
    }
}
