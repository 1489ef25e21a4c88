/*
 * Returns the repository's diagnostic-data Single directly, adding no caching or transformation.
 */
package diagnostics

import app.menu.DiagnosticData
import menu.DiagnosticsRepository
import io.reactivex.Single

/**
 * Provide the diagnostic data.
 */
class DiagnosticDataProvider(private val repo: DiagnosticsRepository) {
    fun getDiagnosticData(): Single<DiagnosticData> {
        return repo.getDiagnosticData()
    }
}
