/*
 * Supplies FetchI18NByLanguageUseCase to Koin's graph. invoke receives the resolving Scope, pulls
 * both collaborators out of it and passes each to the constructor parameter of the same role.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.language.FetchI18NByLanguageUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import app.resolve.TranslateRepository

/**
 * Builds FetchI18NByLanguageUseCase from the unqualified TranslateRepository and Logger bindings;
 * the ParametersHolder are ignored.
 */
internal object FetchI18NByLanguageFactory :
    Lambda<FetchI18NByLanguageUseCase>(2),
    Function2<Scope, ParametersHolder, FetchI18NByLanguageUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): FetchI18NByLanguageUseCase {
        // If either binding is missing, Koin throws during resolution and no use case is built.
        // Otherwise each invoke call constructs a new instance, and invoke keeps nothing between
        // calls.
        return FetchI18NByLanguageUseCase(
            translateRepo = scope.get(
                TranslateRepository::class,
                null,
                null
            ),
            logger = scope.get(
                Logger::class,
                null,
                null
            )
        )
    }
}
