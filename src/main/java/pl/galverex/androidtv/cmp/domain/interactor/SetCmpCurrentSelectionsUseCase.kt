/*
 * Hands the consent set straight to the repository's saveConsents and returns that Completable
 * unchanged.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import pl.CmpRepository
import io.reactivex.Completable

class SetCmpCurrentSelectionsUseCase(
    private val repo: CmpRepository
) {
    fun setCurrentSelections(consents: CmpConsents): Completable {
        return repo.saveConsents(consents)
    }
}
