/*
 * Describes one piece of media to play as an immutable value: its source URI, DRM setup, ad tag,
 * subtitles, stream format, and live or timeshift settings. The constructor is private, so
 * instances come from the nested Builder. The Builder's build call requires a source URI and fills
 * in defaults for unset DRM, subtitle and format fields. equals and hashCode are written by hand
 * so that the DRM key set bytes compare by content, letting two descriptions built from equal
 * inputs count as equal.
 */
package com.ixdador.player.lib

import android.net.Uri
import timesource.LiveTimeSource
import java.util.Date
import java.util.Objects

 /**
  * build guarantees the non-null properties here: drmUri, drmScheme, drmMultiSession, subtitles
  * and defaultVideoMimeType always get a value there, while the other properties may stay null.
  */
 data class DataSourceDescription private constructor(
     val sourceUri: Uri,
     val drmUri: Uri,
     val drmScheme: DrmScheme,
     val drmKeySetId: ByteArray?,
     val adTagUri: Uri?,
     val mediaId: String?,
     val customCacheKey: String?,
     val streamKeys: List<Any?>?,
     val drmLicenseRequestHeaders: Map<String, String>?,
     val drmMultiSession: Boolean,
     val subtitles: Map<String, String>,
     val mimeType: SubtitleType?,
     val defaultVideoMimeType: StreamFormat,
     val liveDelay: Pair<Long, Boolean>?,
     val timeshiftDvrWindow: Long?,
     val timeshiftStartTime: Date?
 ) {
     val liveTimeSource: LiveTimeSource? = null

     /**
      * A generated data class equals would compare drmKeySetId by reference; contentEquals
      * compares the bytes instead and is true when both are null, so the bytes 1, 2 held in two
      * separate arrays still match.
      */
     override fun equals(other: Any?): Boolean {
         return other is DataSourceDescription &&
                 sourceUri == other.sourceUri &&
                 drmUri == other.drmUri &&
                 drmScheme == other.drmScheme &&
                 drmKeySetId.contentEquals(other.drmKeySetId) &&
                 adTagUri == other.adTagUri &&
                 mediaId == other.mediaId &&
                 customCacheKey == other.customCacheKey &&
                 streamKeys == other.streamKeys &&
                 drmLicenseRequestHeaders == other.drmLicenseRequestHeaders &&
                 drmMultiSession == other.drmMultiSession &&
                 subtitles == other.subtitles &&
                 mimeType == other.mimeType &&
                 defaultVideoMimeType == other.defaultVideoMimeType &&
                 liveDelay == other.liveDelay &&
                 liveTimeSource == other.liveTimeSource &&
                 timeshiftDvrWindow == other.timeshiftDvrWindow &&
                 timeshiftStartTime == other.timeshiftStartTime
     }

     override fun hashCode(): Int {
         // Kept in step with equals: contentHashCode gives equal hashes for arrays with equal
         // bytes and 0 for a null array, so equal descriptions always hash alike.
         return Objects.hash(
             sourceUri, drmUri, drmScheme, drmKeySetId.contentHashCode(), adTagUri, mediaId, customCacheKey,
             streamKeys, drmLicenseRequestHeaders, drmMultiSession, subtitles, mimeType, defaultVideoMimeType,
             liveDelay, liveTimeSource, timeshiftDvrWindow, timeshiftStartTime
         )
     }

     override fun toString(): String {
         return "DataSourceDescription(sourceUri=$sourceUri, drmUri=$drmUri, drmScheme=$drmScheme, " +
                 "drmKeySetId=$drmKeySetId, adTagUri=$adTagUri, mediaId=$mediaId, customCacheKey=$customCacheKey, " +
                 "streamKeys=$streamKeys, drmLicenseRequestHeaders=$drmLicenseRequestHeaders, " +
                 "drmMultiSession=$drmMultiSession, subtitles=$subtitles, mimeType=$mimeType, " +
                 "defaultVideoMimeType=$defaultVideoMimeType, liveDelay=$liveDelay, liveTimeSource=$liveTimeSource, " +
                 "timeshiftDvrWindow=$timeshiftDvrWindow, timeshiftStartTime=$timeshiftStartTime)"
     }

     /**
      * WIDEVINE is what build picks when no scheme was set.
      */
     enum class DrmScheme {
         WIDEVINE,
         CLEARKEY,
     }

     /**
      * Stored in the mimeType property; build leaves it null when unset.
      */
     enum class SubtitleType {
         VTT,
         XSSA,
         TTML
     }

    /**
     * Stored in defaultVideoMimeType; build uses DASH when unset.
     */
    enum class StreamFormat {
        DASH,
        MP4,
        HLS,
    }

    /**
     * Each setter stores its argument as given, null included, so setting null returns a field to
     * its build default. The same builder can be built again, and each build yields a new instance
     * from its current values.
     */
    class Builder {
        private var sourceUri: Uri? = null
        private var drmUri: Uri? = null
        private var drmScheme: DrmScheme? = null
        private var drmKeySetId: ByteArray? = null
        private var adTagUri: Uri? = null
        private var mediaId: String? = null
        private var customCacheKey: String? = null
        private var streamKeys: List<*>? = null
        private var drmLicenseRequestHeaders: Map<String, String>? = null
        private var drmMultiSession: Boolean? = null
        private var subtitles: Map<String, String>? = null
        private var mimeType: SubtitleType? = null
        private var defaultVideoMimeType: StreamFormat? = null
        private var liveDelay: Pair<Long, Boolean>? = null
        private var timeshiftDvrWindow: Long? = null
        private var timeshiftStartTime: Date? = null

        fun setAdTagUri(uri: Uri?) {
            adTagUri = uri
        }

        fun setDrmLicenseRequestHeaders(headers: Map<String, String>?) {
            drmLicenseRequestHeaders = headers
        }

        fun setDrmScheme(scheme: DrmScheme?) {
            drmScheme = scheme
        }

        fun setDrmUri(uri: Uri?) {
            drmUri = uri
        }

        fun setSubtitles(subtitles: Map<String, String>?) {
            this.subtitles = subtitles
        }

        fun setLiveDelay(delay: Pair<Long, Boolean>?) {
            liveDelay = delay
        }

        fun setSourceUri(uri: Uri?) {
            sourceUri = uri
        }

        fun setMimeType(type: SubtitleType?) {
            mimeType = type
        }

        fun setTimeshiftDvrWindow(window: Long?) {
            timeshiftDvrWindow = window
        }

        /**
         * Only sourceUri is required, and a null one throws NullPointerException. For example, a
         * builder with only setSourceUri called yields drmUri Uri.EMPTY, scheme WIDEVINE,
         * drmMultiSession false, empty subtitles, format DASH, and null for every other field.
         */
        fun build(): DataSourceDescription {
            return DataSourceDescription(
                sourceUri = sourceUri ?: throw NullPointerException("'sourceUri' must not be empty or null"),
                drmUri = drmUri ?: Uri.EMPTY,
                drmScheme = drmScheme ?: DrmScheme.WIDEVINE,
                drmKeySetId = drmKeySetId,
                adTagUri = adTagUri,
                mediaId = mediaId,
                customCacheKey = customCacheKey,
                streamKeys = streamKeys,
                drmLicenseRequestHeaders = drmLicenseRequestHeaders,
                drmMultiSession = drmMultiSession ?: false,
                subtitles = subtitles ?: emptyMap(),
                mimeType = mimeType,
                defaultVideoMimeType = defaultVideoMimeType ?: StreamFormat.DASH,
                liveDelay = liveDelay,
                timeshiftDvrWindow = timeshiftDvrWindow,
                timeshiftStartTime = timeshiftStartTime
            )
        }
    }
}
