/*
 * Forwards the one-time code request to IxdaDorRepository and returns its Single unchanged.
 */
package app.profile

import app.menu.OtCode
import menu.IxdaDorRepository
import io.reactivex.Single

class OneTimeCodeUseCase(private val repo: IxdaDorRepository) {

    fun getOneTimeCode(): Single<OtCode> {
        return repo.getOneTimeCode()
    }
}
