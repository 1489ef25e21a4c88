/*
 * Returns the Runner from the repository's getHttpSesionKeeper unchanged and adds no logic of its
 * own.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository
import pl.draribex.mobile.domain.Runner

class HttpSessionKeeperUseCase(private val repo: IxdaDorRepository) {

    fun trackHttpSessionKeeper(): Runner {
        return repo.getHttpSesionKeeper()
    }
}
