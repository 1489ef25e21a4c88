package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import cmp.model.CmpInfo
import cmp.model.VendorList
import pl.CmpRepository
import wa.b_2
import wa.u_2

class SaveCmpConsentSelectionsUseCase(
    private val checkAndSaveDefaultTCStringUseCase: CheckAndSaveDefaultTCStringUseCase,
    private val getCmpTitleAndDefaultTCStringUseCase: GetCmpDefaultVendorUseCase,
    private val saveCmpDefaultTCStringUseCase: SaveCmpDefaultTCStringUseCase,
    private val getCmpDataUseCase: GetCmpDataUseCase,
    private val getCmpInfoUseCase: GetCmpVendorsUseCase,
    private val cmpRepo: CmpRepository
) {

    fun execute(cmpConsents: CmpConsents): b_2 {
        // When storage consent is handled but nothing is consented to, only the default TC string
        // is saved.
        return if (cmpConsents.handleStorageConsent && !cmpConsents.hasAnyConsent()) {
            getCmpTitleAndDefaultTCStringUseCase.execute()
                .A { v -> v.defaultTCString }
                .u { saveCmpDefaultTCStringUseCase.execute(it) }
        } else {
            // Both lookups must succeed before consents are prepared. Their results are paired so
            // that info reaches the save step.
            u_2.O(
                getCmpInfoUseCase.execute(),
                getCmpDataUseCase.execute()
            ) { info: CmpInfo, data: VendorList ->
                info to data
            }
                .t { (info, data) -> cmpRepo.prepareConsents(cmpConsents, data, info).A { it to info } }
                .u { (tcString, info) -> cmpRepo.saveDefaultTCString(tcString, info) }
                // on failure, fall back to the default TC string
                .H {
                    // Any failure before this point ends in saving the default only if none is
                    // saved yet.
                    checkAndSaveDefaultTCStringUseCase.execute()
                }
        }
    }
}
