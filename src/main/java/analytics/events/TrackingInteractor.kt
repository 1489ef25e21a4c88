/*
 * Builds a session-start request from a playback config plus app-level and device-level tracking
 * settings, then passes it together with the config to the repository and returns the repository's
 * Completable. The stream type comes from the content info when set; otherwise it is inferred from
 * the content URL.
 */
package analytics.events

import info.TrackingConfig
import info.TrackingPreferences
import model.SessionConfig
import app.tracking.session.SessionInitData
import tracking.ContentRepository
import io.reactivex.Completable

class TrackingInteractor(
    private val repository: ContentRepository,
    private val appInfo: TrackingConfig,
    private val deviceInfo: TrackingPreferences
) {

    fun startPlayback(config: SessionConfig): Completable {
        val content = config.contentInfo
        return repository.startSession(
            SessionInitData(
                dtouch = config.dtouch,
                device_x = deviceInfo.deviceX,
                contract_id = config.contractId,
                dvbc_ns = content.dvbcNs,
                channel_id = config.channelId,
                profile_id = config.profileId,
                box_id = content.boxId.toString(),
                package_id = content.packageId,
                link_id = content.linkId,
                content_id = content.contentUrl,
                tracking_userid = appInfo.trackingUserId,
                stream_type = content.streamType
                        ?: (resolveStreamType(content = content.contentUrl)),
                tv_model = deviceInfo.tvModel,
                hardware_model = deviceInfo.hardwareModel,
                tracking_version = appInfo.getPlayerVersion(),
                profile_name = deviceInfo.profileName,
                manufacturer = deviceInfo.manufacturer,
                mac_address = deviceInfo.macAddress,
                network_type = deviceInfo.networkType,
                ref_session_id = config.refSessionId,
                api_version = "V1",
            ),
            config
        )
    }

    /**
     * Case-insensitive suffix match: "movie.MPD" gives "DASH" and "clip.mp4" gives "MP4". Any
     * other ending, including a URL with a query string after the extension, gives null, so
     * stream_type is sent as null.
     */
    private fun resolveStreamType(content: String): String? {
        return when {
            content.endsWith(".mpd", ignoreCase = true) -> "DASH"
            content.endsWith(".mp4", ignoreCase = true) -> "MP4"
            else -> null
        }
    }
}
