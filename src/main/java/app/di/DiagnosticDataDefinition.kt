/*
 * Koin definition that turns a scope into a DiagnosticDataProvider by resolving
 * DiagnosticsRepository from it.
 */
package app.di

import diagnostics.DiagnosticDataProvider
import menu.DiagnosticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DiagnosticDataProvider is constructed over DiagnosticsRepository; no definition parameters are
 * consumed.
 */
@Suppress("unused")
internal object DiagnosticDataDefinition : (Scope, ParametersHolder) -> DiagnosticDataProvider {
    /**
     * DiagnosticsRepository is looked up on each invoke, so it must be resolvable before this
     * provider is first requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DiagnosticDataProvider =
        DiagnosticDataProvider(scope.get<DiagnosticsRepository>())
}
