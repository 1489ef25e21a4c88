package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import app.language.SetSubtitlesLanguageUseCase
import menu.LanguageRepository
import org.koin.core.scope.Scope
import params.FactoryParameters

/**
 * Despite its name, this produces a SetSubtitlesLanguageUseCase built from the unqualified
 * LanguageRepository binding in the scope.
 */
internal object ProductHolderFactory :
    Lambda<SetSubtitlesLanguageUseCase>(2),
    Function2<Scope, FactoryParameters, SetSubtitlesLanguageUseCase> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): SetSubtitlesLanguageUseCase {
        return SetSubtitlesLanguageUseCase(
            scope.get(
                LanguageRepository::class,
                null,
                null,
            ),
        )
    }
}
