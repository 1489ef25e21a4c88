package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.VendorList
import pl.CmpRepository
import wa.u_2

class GetCmpDataUseCase(
    private val repo: CmpRepository
) {
    fun execute(): u_2<VendorList> {
        // This returns the repository's vendor list unchanged.
        return repo.getCmpData()
    }
}
