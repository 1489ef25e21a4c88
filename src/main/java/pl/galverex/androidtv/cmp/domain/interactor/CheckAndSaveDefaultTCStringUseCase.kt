package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository
import wa.b_2

class CheckAndSaveDefaultTCStringUseCase(
    private val getCmpTitleAndDefaultTCStringUseCase: GetCmpDefaultVendorUseCase,
    private val saveCmpDefaultTCStringUseCase: SaveCmpDefaultTCStringUseCase,
    private val cmpRepo: CmpRepository,
) {
    fun execute(): b_2 {
        // If a default is already stored, this finishes without writing again.
        return cmpRepo.isDefaultTCStringSaved().u { isSaved ->
            if (!isSaved) {
                getCmpTitleAndDefaultTCStringUseCase.execute().u {
                    saveCmpDefaultTCStringUseCase.execute(it.defaultTCString)
                }
            } else b_2.j()
        }
    }
}
