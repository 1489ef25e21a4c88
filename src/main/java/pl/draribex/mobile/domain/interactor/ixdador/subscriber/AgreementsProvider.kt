/*
 * Exposes the repository's agreements to callers that are given this provider.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import menu.IxdaDorRepository

class AgreementsProvider (
    private val repo: IxdaDorRepository
) {
    fun getAgreements() =
        repo.agreements
}
