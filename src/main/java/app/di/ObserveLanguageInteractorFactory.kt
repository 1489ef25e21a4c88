/*
 * Provides ObserveLanguageInteractor instances built over the unqualified LanguageRepository from
 * the calling scope; PlayerLanguageSelectorFactory and SetAudioLanguageUseCaseFactory resolve the
 * same repository type.
 */
package app.di

import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.ObserveLanguageInteractor

internal class ObserveLanguageInteractorFactory : Function2<Scope, ParametersHolder, ObserveLanguageInteractor> {
    companion object {
        val instance = ObserveLanguageInteractorFactory()
    }

    /**
     * Throws if LanguageRepository cannot be resolved.
     */
    fun create(scope: Scope, params: ParametersHolder): ObserveLanguageInteractor {
        return ObserveLanguageInteractor(
            scope.get(LanguageRepository::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ObserveLanguageInteractor {
        return create(scope, params)
    }
}
