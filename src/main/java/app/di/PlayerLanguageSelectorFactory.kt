/*
 * Constructs a PlayerLanguageSelector over the LanguageRepository resolved from the scope; invoke
 * and create are interchangeable, and both ignore params.
 */
package app.di

import app.language.PlayerLanguageSelector
import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class PlayerLanguageSelectorFactory : Function2<Scope, ParametersHolder, PlayerLanguageSelector> {
    companion object {
        val instance = PlayerLanguageSelectorFactory()
    }

    /**
     * The repository is looked up on every call, with no qualifier.
     */
    fun create(scope: Scope, params: ParametersHolder): PlayerLanguageSelector {
        return PlayerLanguageSelector(
            scope.get(LanguageRepository::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerLanguageSelector {
        return create(scope, params)
    }
}
