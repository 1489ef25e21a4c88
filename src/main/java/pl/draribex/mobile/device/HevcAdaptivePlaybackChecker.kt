/*
 * Reports whether the device's HEVC decoder supports adaptive playback. The check creates a
 * decoder, reads its capability flag and releases it. A lazy property holds the result, so the
 * check runs at most once, and every failure yields false.
 */
package pl.draribex.mobile.device

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import menu.DeviceInfoRepo
import pl.draribex.mobile.domain.Logger

class HevcAdaptivePlaybackChecker(
    private val logger: Logger
) : DeviceInfoRepo {

    companion object {
        private val logTag = HevcAdaptivePlaybackChecker::class.java.simpleName
    }

    private val hevcSupported: Boolean by lazy {
        queryHevcAdaptivePlayback()
    }

    private fun queryHevcAdaptivePlayback(): Boolean {
        return try {
            // The created codec is released once its capabilities have been read.
            val codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC)
            try {
                codec.codecInfo
                    .getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                    .isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback)
            } finally {
                codec.release()
            }
        } catch (e: Throwable) {
            // IllegalArgumentException is treated as a plain no-support case and returns false
            // without logging; other errors are logged first.
            if (e !is IllegalArgumentException) {
                logger.logError(logTag, e)
            }
            return false
        }
    }

    override fun isAdaptivePlaybackSupported(): Boolean = hevcSupported
}
