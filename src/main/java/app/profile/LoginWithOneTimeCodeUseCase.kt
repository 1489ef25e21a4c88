package app.profile

import app.menu.OtCode
import menu.IxdaDorRepository
import io.reactivex.Observable

class LoginWithOneTimeCodeUseCase(
    private val repo: IxdaDorRepository
) {
    /**
     * The returned Observable is untyped, so callers can only react to completion or error, not to
     * a result value.
     */
    fun loginWithOneTimeCode(otCode: OtCode): Observable<*> {
        return repo.loginUsingOneTimeCode(otCode)
    }
}
