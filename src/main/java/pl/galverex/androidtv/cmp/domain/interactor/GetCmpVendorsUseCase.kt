/*
 * Forwards directly to the repository's getCmpInfo call without transforming the result.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository

class GetCmpVendorsUseCase internal constructor(
    private val repo: CmpRepository
) {
    fun execute() = repo.getCmpInfo()
}
