/*
 * Fetches diagnostics from the remote service on the IO scheduler and converts the single result
 * into DiagnosticData with DiagnosticConverter.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.DiagnosticData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import menu.DiagnosticsRepository
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.DiagnosticConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

class DiagnosticRepoImpl(
		private val ixdaDorRemoteService: IxdaDorRemoteService
) : DiagnosticsRepository {

    /**
     * The converter runs only on success; a remote error reaches the subscriber unchanged.
     */
    override fun getDiagnosticData(): Single<DiagnosticData> =
            ixdaDorRemoteService.getDiagnostics()
                    .subscribeOn(Schedulers.io())
                    .map(DiagnosticConverter::pojoToDomain)
}
