/*
 * Koin definition lambda that produces SetSubtitlesLanguageUseCase from the unqualified
 * LanguageRepository binding in the resolving scope. The ParametersHolder is not read, and no
 * state is kept.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.language.SetSubtitlesLanguageUseCase
import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProductHolderFactory :
    Lambda<SetSubtitlesLanguageUseCase>(2),
    Function2<Scope, ParametersHolder, SetSubtitlesLanguageUseCase> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): SetSubtitlesLanguageUseCase {
        // Koin throws here if LanguageRepository is not bound.
        return SetSubtitlesLanguageUseCase(
            scope.get(
                LanguageRepository::class,
                null,
                null,
            ),
        )
    }
}
