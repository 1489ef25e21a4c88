/*
 * Turns ExoPlayer load, player and DRM session failures into PlaybackError values with a
 * PlayerErrorCode and hands them to the callback. Load and DRM errors are reported as non-fatal
 * and remembered in pendingError. When a fatal onPlayerError later arrives that is, or is caused
 * by, that stored throwable, it reuses the stored code and is reported as recoverable. Manifest
 * and DRM load failures can add a second report with a derived code, and each report carries the
 * playback position of its event time.
 */
package app.player.error

import android.media.DeniedByServerException
import android.media.NotProvisionedException
import android.media.UnsupportedSchemeException
import app.media.causedBy
import app.media.causedByType
import app.player.error.PlayerErrorCode.*
import app.player2.Logger
import app.player2.TimelineUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.CryptoException
import com.google.android.exoplayer2.drm.KeysExpiredException
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.ixdador.player.lib.error.PlaybackError
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import kotlin.io.FileSystemException

/**
 * Maps load, player and DRM errors to a [PlayerErrorCode], wraps them in a [PlaybackError] and
 * passes them to [onPlaybackError].
 */
class PlaybackErrorListener(private val onPlaybackError: (PlaybackError) -> Unit) :
  AnalyticsListener {

  /**
   * Holds the last non-fatal load or DRM error with its code. It is overwritten by each such error
   * and never cleared here.
   */
  private var pendingError: Pair<Throwable, PlayerErrorCode>? = null

  companion object {
    private val TAG = PlaybackErrorListener::
      class.java.simpleName
  }

  private fun reportError(
    errorCode: PlayerErrorCode,
    error: Throwable,
    eventTime: AnalyticsListener.EventTime,
    isFatal: Boolean,
    isRecoverable: Boolean = false,
  ) {
    val errorPositionMs = TimelineUtils.eventPositionMs(eventTime)
    val genericError = PlaybackError(errorCode, isFatal, isRecoverable, errorPositionMs, error)
    onPlaybackError.invoke(genericError)
  }

  override fun onLoadError(
    eventTime: AnalyticsListener.EventTime,
    loadEventInfo: LoadEventInfo,
    mediaLoadData: MediaLoadData,
    error: IOException,
    wasCanceled: Boolean,
  ) {
    val uri = loadEventInfo.uri

    val isHlsUri = isHlsUri(uri)
    // The first matching branch wins, so subtypes are tested before their supertypes.
    // InvalidResponseCodeException and InvalidContentTypeException both extend
    // HttpDataSourceException, which is checked only after them.
    val errorCode = when {
      loadEventInfo.uri.toString().isBlank() -> EMPTY_DATA_URI
      error.causedByType(HttpDataSource.InvalidResponseCodeException::class) -> BAD_HTTP_STATUS
      error.causedByType(HttpDataSource.InvalidContentTypeException::class) -> BAD_CONTENT_TYPE
      error.causedByType(SocketTimeoutException::class) -> TIMEOUT
      error.causedByType(MalformedURLException::class) -> MALFORMED_DATA_URI
      error.causedByType(BehindLiveWindowException::class) -> GENERIC_STREAMING_ERROR
      error.causedByType(FileSystemException::class) -> GENERIC_STORAGE_ERROR
      // A ParserException while loading a manifest gets a playlist code when the URI contains
      // .m3u8, e.g. a failing master.m3u8 gives FAILED_PARSE_PLAYLIST. Other data types give
      // GENERIC_MEDIA_ERROR.
      error.causedByType(ParserException::class) -> when (mediaLoadData.dataType) {
        C.DATA_TYPE_MANIFEST -> when (isHlsUri) {
          true -> FAILED_PARSE_PLAYLIST
          false -> FAILED_PARSE_MANIFEST
        }
        else -> GENERIC_MEDIA_ERROR
      }
      error.causedByType(HttpDataSource.HttpDataSourceException::class) -> HTTP_ERROR
      else -> GENERIC_NETWORK_ERROR
    }
    Logger.warn(
      "${TAG}",
      "onLoadError() - $errorCode, uri=${loadEventInfo.uri}, dataType=${mediaLoadData.dataType}, trackType=${mediaLoadData.trackType}, trackFormat=${mediaLoadData.trackFormat}",
      error)
    reportError(errorCode, error, eventTime, false)
    // The error is stored after reporting so that a fatal player error caused by this IOException
    // can reuse errorCode.
    pendingError = error to errorCode

    // DRM and manifest load failures are additionally reported as fetch or download errors
    val derivedErrorCode = when (mediaLoadData.dataType) {
      C.DATA_TYPE_DRM -> FAILED_FETCH_LICENSE
      C.DATA_TYPE_MANIFEST -> when (errorCode) {
        // A manifest parsing error is not reported as a download failure
        PlayerErrorCode.FAILED_PARSE_MANIFEST -> null
        else -> when (isHlsUri) {
          true -> FAILED_DOWNLOAD_PLAYLIST
          false -> FAILED_DOWNLOAD_MANIFEST
        }
      }
      else -> null
    }
    // A DRM load that times out is thus reported twice, first as TIMEOUT and then as
    // FAILED_FETCH_LICENSE.
    derivedErrorCode?.let {
      reportError(it, error, eventTime, false)
    }
  }

  override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
    val pendingErrorThrowable = pendingError?.first
    // This matches when the fatal error is the stored throwable itself or, as causedBy decides, is
    // caused by it.
    val pendingErrorMatches = pendingErrorThrowable != null && (error == pendingErrorThrowable || error.causedBy(pendingErrorThrowable))
    // A matching pending error takes precedence over the IllegalStateException and
    // IllegalSeekPositionException check. With neither, the ExoPlaybackException type decides.
    val derivedErrorCode = when {
      pendingErrorMatches -> pendingError?.second
      error.causedByType(IllegalStateException::class) || error.causedByType(IllegalSeekPositionException::class) -> ILLEGAL_STATE
      else -> null
    }
    val exoPlaybackException = if (error is ExoPlaybackException) error else null
    val errorCode = derivedErrorCode
      ?: when (exoPlaybackException?.type) {
        ExoPlaybackException.TYPE_UNEXPECTED -> INTERNAL_PLAYER_ERROR
        else -> GENERIC_PLAYER_ERROR
      }
    Logger.error(TAG, "onPlayerError() - $errorCode, rendererIndex=${exoPlaybackException?.rendererIndex}", error)


    // Player errors are always fatal; they are recoverable only when they trace back to the stored
    // load or DRM error.
    reportError(errorCode, error, eventTime, true, pendingErrorMatches)
  }

  override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
    // MalformedURLException is an IOException, so it must be tested before the IOException branch
    // or a missing license URL would map to FAILED_FETCH_LICENSE.
    val errorCode = when {
      error.causedByType(UnsupportedDrmException::class) -> UNSUPPORTED_DRM
      error.causedByType(UnsupportedSchemeException::class) -> UNSUPPORTED_DRM
      error.causedByType(CryptoException::class) -> FAILED_HARDWARE_DECODING
      error.causedByType(DeniedByServerException::class) -> BAD_LICENSE
      error.causedByType(KeysExpiredException::class) -> BAD_LICENSE
      error.causedByType(NotProvisionedException::class) -> BAD_LICENSE
      error.causedByType(MalformedURLException::class) -> NO_LICENSE_URL
      error.causedByType(IOException::class) -> FAILED_FETCH_LICENSE
      else -> GENERIC_DRM_ERROR
    }

    Logger.warn(TAG, "onDrmSessionManagerError() - $errorCode", error)
    reportError(errorCode, error, eventTime, false)

    // This replaces any stored load error, so a later fatal error is matched only against this DRM
    // failure.
    pendingError = error to errorCode
  }

}
