package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository
import wa.b_2

class SaveCmpDefaultTCStringUseCase(
    private val repo: CmpRepository
) {
    fun execute(tcString: String): b_2 {
        // The third argument marks this save as the default TC string.
        return repo.getCmpInfo().u { repo.saveDefaultTCString(tcString, it, true) }
    }
}
