/*
 * Exposes sign-in status directly as the repository's hasToken Boolean stream, without
 * transformation.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Observable
import menu.IxdaDorRepository

class SignInStatusUseCase(private val repo: IxdaDorRepository) {

    fun trackSignInStatus(): Observable<Boolean> {
        return repo.hasToken()
    }
}
