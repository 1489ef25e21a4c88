/*
 * Supplies a DiagnosticData snapshot as one value or an error.
 */
package menu;

import app.menu.DiagnosticData;
import io.reactivex.Single;

public interface DiagnosticsRepository {
    Single<DiagnosticData> getDiagnosticData();
}
