/*
 * Builds a consent set that grants every purpose, special feature and vendor in the loaded vendor
 * list. It then runs two Completables merged over that same set: one stores it as the current
 * selections, the other saves it through the consent-selection use case.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import io.reactivex.Completable

/**
 * select all switches and then save
 */
class CmpConsentInteractor(
    private val getCmpDataUseCase: GetCmpDataUseCase,
    private val saveCmpConsentSelectionsUseCase: SaveCmpConsentSelectionsUseCase,
    private val setCmpCurrentSelectionsUseCase: SetCmpCurrentSelectionsUseCase
) {

    fun execute(): Completable {
        return getCmpDataUseCase.execute()
            .flatMapCompletable {
                // Ids come back sorted ascending, so the subList below drops the lowest purpose
                // id. For example, keys {3, 1, 2} give consents [1, 2, 3] and legitimate interests
                // [2, 3].
                val purposeIds = it.purposes.keyList()
                // the first purpose gets no legitimate interest
                val legitimateInterestPurposeIds = purposeIds.subList(1, purposeIds.size)
                val vendorIds = it.vendors.keyList()
                // Vendors use the same ids for both consents and legitimate interests. Both
                // publisher entries are built by the same forConsents call on the same purpose ids
                // and vendor list.
                val consentsParams = CmpConsents(
                    ConsentsAndLegitimateInterests(purposeIds, legitimateInterestPurposeIds),
                    it.specialFeatures.keyList(),
                    ConsentsAndLegitimateInterests(vendorIds, vendorIds),
                    PublisherConsents(
                        ConsentsAndLegitimateInterests.forConsents(purposeIds, it),
                        ConsentsAndLegitimateInterests.forConsents(purposeIds, it)
                    )
                )
                // The selections are subscribed before the consents are saved; both run merged.
                Completable.mergeArray(
                    setCmpCurrentSelectionsUseCase.setCurrentSelections(consentsParams),
                    saveCmpConsentSelectionsUseCase.execute(consentsParams)
                )
            }
    }

    /**
     * Returns a sorted copy of the keys, so the id order never depends on the map's iteration
     * order.
     */
    private fun <V> Map<Int, V>.keyList(): List<Int> {
        return this.keys.toSortedSet().toList()
    }

}
