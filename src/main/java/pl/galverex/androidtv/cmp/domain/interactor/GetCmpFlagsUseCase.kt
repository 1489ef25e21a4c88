/*
 * Passes straight through to the repository's getCmpConsents call, adding nothing.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository

class GetCmpFlagsUseCase internal constructor(
    private val repo: CmpRepository
) {
    fun execute() = repo.getCmpConsents()
}
