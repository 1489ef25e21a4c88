/*
 * Passes language observation straight through to the language repository, adding no logic.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product

import menu.LanguageRepository

class ObserveLanguageInteractor(private val repo: LanguageRepository) {
    fun observeLanguage() = repo.observeLanguage()
}
