/*
 * Saves a consent set as a TC string. If storage consent is handled and no consent is given, it
 * posts the default TC string. Otherwise it builds a TC string from the consents, CMP info and
 * vendor list, and posts it.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import cmp.model.CmpInfo
import cmp.model.VendorList
import pl.CmpRepository
import io.reactivex.Completable
import io.reactivex.Single

class SaveCmpConsentSelectionsUseCase(
    private val checkAndSaveDefaultTCStringUseCase: CheckAndSaveDefaultTCStringUseCase,
    private val getCmpTitleAndDefaultTCStringUseCase: GetCmpDefaultVendorUseCase,
    private val saveCmpDefaultTCStringUseCase: SaveCmpDefaultTCStringUseCase,
    private val getCmpDataUseCase: GetCmpDataUseCase,
    private val getCmpInfoUseCase: GetCmpVendorsUseCase,
    private val cmpRepo: CmpRepository
) {

    fun execute(cmpConsents: CmpConsents): Completable {
        return if (cmpConsents.handleStorageConsent && !cmpConsents.hasAnyConsent()) {
            getCmpTitleAndDefaultTCStringUseCase.execute()
                .map { v -> v.defaultTCString }
                .flatMapCompletable { saveCmpDefaultTCStringUseCase.execute(it) }
        } else {
            // Zip needs both sources to succeed. It keeps the info paired with the data so the
            // same info reaches both buildTcString and postTcString.
            Single.zip(
                getCmpInfoUseCase.execute(),
                getCmpDataUseCase.execute()
            ) { info: CmpInfo, data: VendorList ->
                info to data
            }
                .flatMap { (info, data) -> cmpRepo.buildTcString(cmpConsents, data, info).map { it to info } }
                .flatMapCompletable { (tcString, info) -> cmpRepo.postTcString(tcString, info, false) }
                // on failure, fall back to the default TC string
                .onErrorResumeNext {
                    // Writes the default string only when hasTcString is false. A string that is
                    // already stored is kept, and the Completable completes normally.
                    checkAndSaveDefaultTCStringUseCase.execute()
                }
        }
    }
}
