/*
 * Reads the current selections, or their defaults, and clears every consent while keeping the
 * legitimate interests. It then writes that result both as the current selection and as a saved
 * selection.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.CmpConsents
import cmp.model.PublisherConsents
import io.reactivex.Completable

class UpdateCmpSelectionsUseCase internal constructor(
    private val saveCmpConsentSelectionsUseCase: SaveCmpConsentSelectionsUseCase,
    private val getCmpCurrentSelectionsUseCase: GetCmpConsentsOrDefaultUseCase,
    private val setCmpCurrentSelectionsUseCase: SetCmpCurrentSelectionsUseCase
) {

    /**
     * Reads once and transforms once, then completes only after both writes in mapToResult finish.
     * An error in the read or in either write fails the whole Completable.
     */
    operator fun invoke() = getCmpCurrentSelectionsUseCase.execute().map(::mapToSelections)
        .flatMapCompletable(::mapToResult)

    private fun mapToSelections(selections: CmpConsents): CmpConsents = SelectionsMapper.resetSelections(selections)

    /**
     * mergeArray subscribes to both writes together, so they run in no set order relative to each
     * other. The first error disposes the other write.
     */
    private fun mapToResult(selections: CmpConsents) = Completable.mergeArray(
        setCmpCurrentSelectionsUseCase.setCurrentSelections(selections),
        saveCmpConsentSelectionsUseCase.execute(selections)
    )


    private object SelectionsMapper {
        // Clears the consents and keeps only the legitimate interests of the current selections
        fun resetSelections(selections: CmpConsents) = CmpConsents(
            purposeConsents = ConsentsAndLegitimateInterests(
                CmpConsents.EMPTY_LIST,
                selections.purposeConsents.legitimateInterestsConsents.toList()
            ),
            specialFeatureOptIns = emptyList(),
            vendorConsents = ConsentsAndLegitimateInterests(
                emptyList(),
                selections.vendorConsents.legitimateInterestsConsents.toList()
            ),
            publisherConsents = PublisherConsents.default,
        )
    }
}
