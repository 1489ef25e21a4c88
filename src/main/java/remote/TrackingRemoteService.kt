/*
 * Retrofit turns both methods into GET requests sent to the url argument, with one query parameter
 * per @Query argument, and each Completable completes without reading a body. serializeEvents
 * produces the text that sendEvents takes as events.
 */
package remote

import io.reactivex.Completable
import model.TrackingEvent
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The tracking server: a session is opened with init.gif and its events go to events.gif, both at the tracking
 * URL that the player configuration names (hence the full @Url).
 */
interface TrackingRemoteService {

    @GET
    fun sendSessionInit(
        @Url url: String,
        @Query("sessionId") sessionId: String,
        @Query("contentId") contentId: String,
        @Query("applicationId") applicationId: String,
        @Query("deviceId") deviceId: String,
        @Query("subscriberId") subscriberId: String?,
        @Query("tenantId") tenantId: String?,
        @Query("osVersion") osVersion: String,
        @Query("playerVersion") playerVersion: String,
        @Query("platform") platform: String,
        @Query("userId") userId: String?,
        @Query("screenResolution") screenResolution: String?,
        @Query("deviceType") deviceType: String,
        @Query("profileId") profileId: String?,
        @Query("networkType") networkType: String?,
        @Query("timeZone") timeZone: String?,
        @Query("osName") osName: String,
        @Query("manufacturer") manufacturer: String,
        @Query("mediaType") mediaType: String?,
        @Query("deviceModel") deviceModel: String,
        @Query("accountId") accountId: String?,
        @Query("appVersion") appVersion: String,
        @Query("ts") timestamp: Long,
    ): Completable

    /**
     * Retrofit URL-encodes the events JSON into the query string, so a large batch makes a long
     * URL.
     */
    @GET
    fun sendEvents(
        @Url url: String,
        @Query("sessionId") sessionId: String,
        @Query("applicationId") applicationId: String,
        @Query("ts") timestamp: Long,
        @Query("time") time: Int,
        @Query("events") events: String,
    ): Completable

    companion object {
        /** The events of one batch as a JSON array, in the order they happened. */
        fun serializeEvents(events: List<TrackingEvent>): String = JSONArray(events.map {
            // Each event becomes an object with type, time, mediaTime and value. JSONObject.put
            // removes the key when the value is null, so an event without a value has no value
            // field.
            JSONObject().put("type", it.type.name).put("time", it.timeOffsetSec).put("mediaTime", it.mediaOffsetSec).put("value", it.value)
        }).toString()
    }
}
