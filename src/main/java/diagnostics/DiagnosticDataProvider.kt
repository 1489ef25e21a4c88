package diagnostics

import menu.CardBinding
import io.reactivex.Single

/**
 * Provide the diagnostic data.
 */
class DiagnosticDataProvider(private val repo: CardBinding) {
    fun getDiagnosticData(): Single<app.model.DiagnosticData> {
        // Forwards the repository's Single unchanged, so its errors and threading reach the caller
        // as is.
        return repo.getDiagnosticData()
    }
}
