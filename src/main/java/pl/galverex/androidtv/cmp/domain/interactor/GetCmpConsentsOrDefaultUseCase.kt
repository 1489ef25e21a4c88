/*
 * Resolves which consents to show in up to three steps. It starts from the repository's default
 * consents. If those are default, it takes the flags use case's result instead. If that result is
 * still default, it builds a set from the vendor list. A non-default value at any step passes
 * straight through.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import pl.CmpRepository
import io.reactivex.Single

class GetCmpConsentsOrDefaultUseCase(
    private val repo: CmpRepository,
    private val getCmpSavedConsentsOrDefaultUseCase: GetCmpFlagsUseCase,
    private val getCmpDataUseCase: GetCmpDataUseCase,
) {
    fun execute(): Single<CmpConsents> {
        return repo.getDefaultConsents()
            .flatMap { savedConsents ->
                if (savedConsents.isDefault())
                    // Only reached when the repository's consents report isDefault.
                    getCmpSavedConsentsOrDefaultUseCase.execute()
                else Single.just(savedConsents)
            }
            .flatMap { cmpConsents ->
                if (cmpConsents.isDefault()) {
                    getCmpDataUseCase.execute()
                        .map {
                            // Consents are left empty while every purpose id and vendor id becomes
                            // a legitimate interest. Unlike CmpConsentInteractor, keys are not
                            // sorted and the first purpose is kept.
                            CmpConsents(
                                ConsentsAndLegitimateInterests(CmpConsents.EMPTY_LIST, it.purposes.keys.toList()),
                                emptyList(),
                                ConsentsAndLegitimateInterests(emptyList(), it.vendors.keys.toList()),
                                PublisherConsents(
                                    ConsentsAndLegitimateInterests.forConsents(it.purposes.keys.toList(), it),
                                    ConsentsAndLegitimateInterests.forConsents(it.purposes.keys.toList(), it)
                                )
                            )
                        }
                } else Single.just(cmpConsents)
            }
    }
}
