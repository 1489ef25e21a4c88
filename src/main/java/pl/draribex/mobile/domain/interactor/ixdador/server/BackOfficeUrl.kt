package pl.draribex.mobile.domain.interactor.ixdador.server

import menu.IxdaDorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BackOfficeUrl : KoinComponent {

    private val repo: IxdaDorRepository by inject()

    /**
     * The repository is resolved through Koin on first use, so a module must provide
     * IxdaDorRepository before this is called.
     */
    fun getBackOfficeUrl() = repo.getBackOfficeBaseUrl()
}
