/*
 * Passes through the document repository's Single for the GeoIp failure dialog, without mapping or
 * error handling of its own.
 */
package diagnostics

import app.menu.GeoIpFailedDialog
import menu.DocumentRepository
import io.reactivex.Single

/**
 * Get the GeoIp error document.
 */
class GeoIpErrorProvider(private val documentRepo: DocumentRepository) {
    fun getGeoIpErrorMessage(): Single<GeoIpFailedDialog> {
        return documentRepo.getGeoIpErrorMessage()
    }
}
