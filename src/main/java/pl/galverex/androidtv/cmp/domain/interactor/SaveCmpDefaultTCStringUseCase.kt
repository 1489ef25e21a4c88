/*
 * Posts a given TC string with the repository's CMP info. It passes true to postTcString, where
 * the consent path passes false.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository
import io.reactivex.Completable

class SaveCmpDefaultTCStringUseCase(
    private val repo: CmpRepository
) {
    fun execute(tcString: String): Completable {
        return repo.getCmpInfo().flatMapCompletable { repo.postTcString(tcString, it, true) }
    }
}
