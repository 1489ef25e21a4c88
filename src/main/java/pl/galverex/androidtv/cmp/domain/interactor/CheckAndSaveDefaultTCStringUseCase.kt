/*
 * Saves the default TC string only when none is stored: it asks hasTcString, and on false loads
 * the default vendor data and passes its defaultTCString to the save use case. Otherwise it
 * completes at once.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository
import io.reactivex.Completable

class CheckAndSaveDefaultTCStringUseCase(
    private val getCmpTitleAndDefaultTCStringUseCase: GetCmpDefaultVendorUseCase,
    private val saveCmpDefaultTCStringUseCase: SaveCmpDefaultTCStringUseCase,
    private val cmpRepo: CmpRepository,
) {
    fun execute(): Completable {
        return cmpRepo.hasTcString().flatMapCompletable { isSaved ->
            if (!isSaved) {
                getCmpTitleAndDefaultTCStringUseCase.execute().flatMapCompletable {
                    saveCmpDefaultTCStringUseCase.execute(it.defaultTCString)
                }
            } else Completable.complete()
        }
    }
}
