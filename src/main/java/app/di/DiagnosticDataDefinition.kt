package app.di

import diagnostics.DiagnosticDataProvider
import menu.DiagnosticsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DiagnosticDataProvider is constructed over DiagnosticsRepository; no definition parameters are
 * consumed.
 */
@Suppress("unused")
private object DiagnosticDataDefinition : (Scope, DefinitionParameters) -> DiagnosticDataProvider {
    override fun invoke(scope: Scope, params: DefinitionParameters): DiagnosticDataProvider =
        DiagnosticDataProvider(scope.get<DiagnosticsRepository>())
}
