/*
 * Overwrites stored consents with CmpConsents.DEFAULT. Unless forced, it does this only when the
 * current default consents report some consent, and otherwise completes without saving.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import pl.CmpRepository
import io.reactivex.Completable

class ResetCmpSelectionsUseCase internal constructor(
    private val repo: CmpRepository
) {

    operator fun invoke(force: Boolean = false) = repo.getDefaultConsents().flatMapCompletable {
        mapToCompletable(it, force)
    }

    private fun mapToCompletable(it: CmpConsents, force: Boolean): Completable {
        return if (!it.hasAnyConsent() && !force)
            Completable.complete()
        else
            repo.saveConsents(CmpConsents.DEFAULT)
    }
}
