package app.profile

import app.menu.OtCode
import menu.IxdaDorRepository
import io.reactivex.Observable

class LoginWithOneTimeCodeUseCase(
    private val repo: IxdaDorRepository
) {
    /**
     * Emits the code's status with an optional message.
     */
    fun loginWithOneTimeCode(otCode: OtCode): Observable<Pair<OtCode.OtCodeStatus, String?>> {
        return repo.loginUsingOneTimeCode(otCode)
    }
}
