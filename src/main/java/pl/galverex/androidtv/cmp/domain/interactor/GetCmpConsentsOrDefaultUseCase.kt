package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.CmpConsents
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import pl.CmpRepository
import wa.u_2

class GetCmpConsentsOrDefaultUseCase(
    private val repo: CmpRepository,
    private val getCmpSavedConsentsOrDefaultUseCase: GetCmpFlagsUseCase,
    private val getCmpDataUseCase: GetCmpDataUseCase,
) {
    fun execute(): u_2<CmpConsents> {
        return repo.getSavedConsents()
            .t { savedConsents ->
                if (savedConsents.isDefault())
                    // Saved consents that are default are replaced by the flags use case result,
                    // which is checked again below.
                    getCmpSavedConsentsOrDefaultUseCase.execute()
                else u_2.z(savedConsents)
            }
            .t { cmpConsents ->
                if (cmpConsents.isDefault()) {
                    // Only when both sources are default is a selection built from the vendor
                    // list.
                    getCmpDataUseCase.execute()
                        .A {
                            // Consents start empty while legitimate interest covers every purpose
                            // and vendor, the first purpose included. Keys here are not sorted.
                            CmpConsents(
                                ConsentsAndLegitimateInterests(CmpConsents.emptyList, it.purposes.keys.toList()),
                                emptyList(),
                                ConsentsAndLegitimateInterests(emptyList(), it.vendors.keys.toList()),
                                PublisherConsents(
                                    ConsentsAndLegitimateInterests.forConsents(it.purposes.keys.toList(), it),
                                    ConsentsAndLegitimateInterests.forConsents(it.purposes.keys.toList(), it)
                                )
                            )
                        }
                } else u_2.z(cmpConsents)
            }
    }
}
