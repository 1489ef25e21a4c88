/*
 * Sends Firebase Analytics events for the analytics calls the app makes. Each handled call picks a
 * GaEventType and an action name, builds a Bundle with buildEventBundle, and wraps the send in a
 * deferred Completable, so nothing is logged until the caller subscribes. Page and placement calls
 * log under VOD_INFO. Content calls always log under PLAYER. sync, logout, consent, and page or
 * placement types that match no branch return an already completed Completable and send nothing.
 */
package pl.draribex.mobile.data.source.analytics.ga

import analytics.AnalyticsScreen
import analytics.PlacementType
import android.content.Context
import android.os.Bundle
import app.menu.Profile
import com.google.firebase.analytics.FirebaseAnalytics
import device.AnalyticsEventDimensions
import device.ContentItem
import app.analytics4.AnalyticsEventType
import io.reactivex.Completable
import logging.Logger
import mappers.BundleContentMapper
import mappers.BundleDimensionsMapper
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

class GoogleAnalyticsRepoImpl(private val context: Context) : AnalyticsRepository {

    /**
     * Created on first use, which is when a built Completable is first subscribed, not when the
     * repository is constructed.
     */
    private val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    /**
     * fromAction defers the work, so building the Completable sends nothing, and each new
     * subscription logs the event once more.
     */
    private fun buildEventCompletable(gaEvent: GaEventType, bundle: Bundle): Completable =
            Completable.fromAction { logEvent(gaEvent.apiKey, bundle) }

    private fun logEvent(activityApiKey: String, bundleParams: Bundle) {
        Logger.log("Sending event $activityApiKey params:$bundleParams")
        analytics.logEvent(activityApiKey, bundleParams)
    }

    private fun sendGeoBlockEvent(): Completable = buildEventCompletable(
            GaEventType.VOD_INFO,
            buildEventBundle(
                    AnalyticsEventType.GEO_BLOCKING.apiKey,
                    GA_GEOBLOCK_MESSAGE
            )
    )

    private fun sendClickEvent(label: String): Completable = buildEventCompletable(
            GaEventType.VOD_INFO,
            buildEventBundle(AnalyticsEventType.CLICK.apiKey, label)
    )

    private fun sendMenuEvent(label: String): Completable = buildEventCompletable(
            GaEventType.VOD_INFO,
            buildEventBundle(AnalyticsEventType.MENU.apiKey, label)
    )

    /**
     * "eventAction" is always set, while "eventLabel" is set only when the label is non-null, so
     * an empty label is still sent. The content and dimensions mappers write their fields into
     * this same Bundle.
     */
    private fun buildEventBundle(
            eventAction: String,
            eventLabel: String? = null,
            content: ContentItem? = null,
            dimensions: AnalyticsEventDimensions? = null
    ): Bundle = Bundle().apply {
            putString("eventAction", eventAction)

            eventLabel?.also { putString("eventLabel", it) }
            content?.also { BundleContentMapper.add(this, it) }
            dimensions?.also { BundleDimensionsMapper.add(this, it) }
    }

    override fun sync(): Completable {
        Logger.log("register in GA")
        return Completable.complete()
    }

    override fun addPageEvent(name: String, type: String): Completable =
            when (type) {
                // Only the GeoBlock page type sends an event, with GA_GEOBLOCK_MESSAGE as its
                // label. The name argument is not sent.
                AnalyticsScreen.GeoBlock.value -> sendGeoBlockEvent()
                else -> Completable.complete()
            }

    override fun addLogoutEvent(name: String?, profile: Profile?): Completable =
            Completable.complete()

    /**
     * For Menu and Item placements, itemName becomes the event label, under the MENU or CLICK
     * action key respectively. Any other placement sends nothing.
     */
    override fun addPlaybackEvent(
            placementType: PlacementType,
            pageTypeCategory: AnalyticsScreen?,
            itemName: String
    ): Completable = when (placementType) {
        PlacementType.Menu -> sendMenuEvent(itemName)
        PlacementType.Item -> sendClickEvent(itemName)
        else -> Completable.complete()
    }

    /**
     * PROGRESS and PLAYER_ERROR get their own action names. Every other type is sent as "actions",
     * with its label taken from EventActionMapper.
     */
    override fun addContentEvent(
            eventType: AnalyticsEventType,
            parameters: ContentItem,
            technicalParameters: AnalyticsEventDimensions
    ): Completable = when (eventType) {
            // The label falls back to an empty string when contentId is null, so the "eventLabel"
            // key is still written.
            AnalyticsEventType.PROGRESS ->
                buildEventCompletable(
                        GaEventType.PLAYER,
                        buildEventBundle(
                            "progress",
                            technicalParameters.contentId.orEmpty(),
                            parameters,
                            technicalParameters
                        )
                )

            // Errors are labelled with the stream URL, or with an empty string if it is null.
            AnalyticsEventType.PLAYER_ERROR ->
                buildEventCompletable(
                        GaEventType.PLAYER,
                        buildEventBundle("errors",
                            parameters.streamUrl.orEmpty(),
                            parameters,
                            technicalParameters
                        )
                )

            else -> buildEventCompletable(
                    GaEventType.PLAYER,
                    buildEventBundle(
                        "actions",
                        EventActionMapper.toActionName(eventType),
                        parameters,
                        technicalParameters
                    )
            )
    }

    override fun addConsentEvent(previousProfile: Profile, currentProfile: Profile): Completable =
            Completable.complete()

    object EventActionMapper {
        // Types with no branch, such as PROGRESS, map to an empty string. In addContentEvent,
        // PROGRESS and PLAYER_ERROR are handled before this mapper is reached.
        fun toActionName(eventType: AnalyticsEventType): String {
            return when (eventType) {
                AnalyticsEventType.START_PLAYING -> "PLAY"
                AnalyticsEventType.PAUSE_PLAYING -> "PAUSE"
                AnalyticsEventType.BUFFERING -> "BUFFERING"
                AnalyticsEventType.START_SEEKING -> "SEEK"
                AnalyticsEventType.STOP_PLAYING -> "STOP"
                AnalyticsEventType.TRACK_CHANGED -> "TRACK_CHANGED"
                else -> ""
            }
        }
    }

    companion object {
        private const val GA_GEOBLOCK_MESSAGE = "GEOIP_FILTER_FAILED"
    }
}
