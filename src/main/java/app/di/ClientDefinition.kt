package app.di

import diagnostics.DocumentByAliasProvider
import menu.DocumentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DocumentByAliasProvider is constructed over DocumentRepository; no definition parameters are
 * consumed.
 */
@Suppress("unused")
private object ClientDefinition : (Scope, DefinitionParameters) -> DocumentByAliasProvider {
    override fun invoke(scope: Scope, params: DefinitionParameters): DocumentByAliasProvider =
        DocumentByAliasProvider(scope.get<DocumentRepository>())
}
