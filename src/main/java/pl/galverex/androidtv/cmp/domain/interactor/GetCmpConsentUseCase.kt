/*
 * Delegates directly to the repository to load the stored TC string.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository

class GetCmpConsentUseCase internal constructor(
    private val repo: CmpRepository
) {
    fun execute() = repo.loadTcString()
}
