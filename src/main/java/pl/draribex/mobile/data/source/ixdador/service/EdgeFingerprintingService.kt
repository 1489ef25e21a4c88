/*
 * Retrofit interface with a single GET call that returns one EdgeFingerprintingPojo.
 */
package pl.draribex.mobile.data.source.ixdador.service

import io.reactivex.Single
import pl.draribex.mobile.data.source.ixdador.service.pojo.EdgeFingerprintingPojo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Edge fingerprinting: gives the Edge user id (iuid) for a device's anonymous uuid.
 */
interface EdgeFingerprintingService {

    /**
     * The relative path resolves against the base URL of the Retrofit instance that builds this
     * service.
     */
    @GET("fingerprinting/uid")
    fun getUid(@Query("uuid") uuid: String): Single<EdgeFingerprintingPojo>
}
