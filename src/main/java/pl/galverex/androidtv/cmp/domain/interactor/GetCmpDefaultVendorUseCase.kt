/*
 * Fetches repository CMP data for one fixed, hard-coded vendor identifier.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository

class GetCmpDefaultVendorUseCase internal constructor(
    private val repo: CmpRepository
) {
    fun execute() = repo.getCmpDataFor("d0ab78a8-832c-420d-86d4-51f899387cd7")
}
