/*
 * Passes the repository's isToken result back unchanged.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository

class TokenChecker(
        private val repo: IxdaDorRepository
) {

    fun checkToken() = repo.isToken()

}
