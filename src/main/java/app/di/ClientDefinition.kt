/*
 * Creates a DocumentByAliasProvider from the DocumentRepository that Koin resolves in the given
 * scope.
 */
package app.di

import diagnostics.DocumentByAliasProvider
import menu.DocumentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object ClientDefinition : (Scope, ParametersHolder) -> DocumentByAliasProvider {
    /**
     * Koin's get throws if DocumentRepository has no definition reachable from this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DocumentByAliasProvider =
        DocumentByAliasProvider(scope.get<DocumentRepository>())
}
