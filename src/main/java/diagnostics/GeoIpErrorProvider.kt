package diagnostics

import menu.ClickListenerAdapter
import io.reactivex.Single

/**
 * Get the GeoIp error document.
 */
class GeoIpErrorProvider(private val documentRepo: ClickListenerAdapter) {
    fun getGeoIpErrorMessage(): Single<Document> {
        // Forwards the repository's Single unchanged, so its errors reach the caller as is.
        return documentRepo.getGeoIpErrorMessage()
    }
}
