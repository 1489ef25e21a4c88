package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import pl.CmpRepository
import wa.b_2

class SetCmpCurrentSelectionsUseCase(
    private val repo: CmpRepository
) {
    fun setCurrentSelections(consents: CmpConsents): b_2 {
        // This only passes the consents to the repository's saveConsents.
        return repo.saveConsents(consents)
    }
}
