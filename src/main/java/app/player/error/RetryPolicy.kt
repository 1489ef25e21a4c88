/*
 * Decides how long ExoPlayer waits before retrying a failed load. It refuses a retry
 * (C.TIME_UNSET) for blank URIs, parser and file-not-found errors, HTTP 400 to 403, and 404 except
 * for progressive live media. Every other case uses the default policy's delay, and each call logs
 * the URI, exception, error count, data type name and load duration.
 */
package app.player.error

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import app.player2.Logger
import java.io.FileNotFoundException

class RetryPolicy : DefaultLoadErrorHandlingPolicy() {

  companion object {
    private val TAG = RetryPolicy::class.java.simpleName
  }

  /**
   * Maps a data type constant to a name used only in the debug log; unknown values give ?not
   * defined?.
   */
  private fun errorTypeName(errorType: Int): String {
    return when (errorType) {
      C.DATA_TYPE_UNKNOWN -> "TYPE_UNKNOWN"
      C.DATA_TYPE_MEDIA -> "TYPE_MEDIA"
      C.DATA_TYPE_MEDIA_INITIALIZATION -> "TYPE_MEDIA_INITIALIZATION"
      C.DATA_TYPE_DRM -> "TYPE_DRM"
      C.DATA_TYPE_MANIFEST -> "TYPE_MANIFEST"
      C.DATA_TYPE_TIME_SYNCHRONIZATION -> "TYPE_TIME_SYNCHRONIZATION"
      C.DATA_TYPE_AD -> "TYPE_AD"
      C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE -> "TYPE_MEDIA_PROGRESSIVE_LIVE"
      else -> "?not defined?"
    }
  }

  override fun getRetryDelayMsFor(info: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
    val exception = info.exception
    val counter = info.errorCount
    val url = info.loadEventInfo.uri.toString()
    val errorType = info.mediaLoadData.dataType
    val isMediaProgressiveLive = errorType == C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE
    Logger.debug(TAG, "getRetryDelayMsFor url=$url e=${exception.javaClass.simpleName} errorCount=${info.errorCount}")
    Logger.debug(TAG, "getRetryDelayMsFor ${errorTypeName(info.mediaLoadData.dataType)} loadDuration=${info.loadEventInfo.loadDurationMs}ms")

    if (url.isBlank()) {
      // Don't retry if the media URI is blank
      Logger.debug(TAG, "Media URL is empty, failing immediately")
      return C.TIME_UNSET
    }

    // Don't retry for parsing or file not found errors
    if (exception is ParserException || exception is FileNotFoundException) {
      return C.TIME_UNSET
    }

    if (exception is HttpDataSource.InvalidResponseCodeException) {
      val code = exception.responseCode
      Logger.debug(TAG, "getRetryDelayMsFor code=$code counter=$counter")
      // Don't retry for codes 400-403, nor for 404 unless live progressive media is loaded
      if (code in 400..403 || (code == 404 && !isMediaProgressiveLive)) {
        // A 404 while loading progressive live media, or a status such as 503, falls through to
        // the default delay.
        return C.TIME_UNSET
      }
    }
    // Non-HTTP IOExceptions such as timeouts also reach this line.
    return super.getRetryDelayMsFor(info)
  }
}
