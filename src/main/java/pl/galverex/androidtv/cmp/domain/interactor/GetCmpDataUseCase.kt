/*
 * Returns the repository's vendor list Single as is, with no mapping.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.VendorList
import pl.CmpRepository
import io.reactivex.Single

class GetCmpDataUseCase(
    private val repo: CmpRepository
) {
    fun execute(): Single<VendorList> {
        return repo.getCmpData()
    }
}
