/*
 * Reports playback analytics to the Mux SDK for an ExoPlayer instance, acting as a MuxListener.
 * startSession builds player, video and view metadata from a MediaItem and stores the resulting
 * MuxStatsExoPlayer in muxSession. onVideoChange, onProgrammeChange and onPlaybackError then
 * report on that stored session, and releaseSession releases it and clears the field. Each
 * reporting method logs and does nothing while muxSession is null. Variant id, variant name and
 * series are derived the same way at session start and on video change.
 */
package app.analytics2

import android.content.Context
import app.catalog.ContentItem
import app.error.PlayerErrorCode
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.MediaItem
import app.model.episode.Programme2
import app.model.episode.Vod
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.muxstats.MuxErrorException
import device.DeviceContext
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import logging.Logger
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.gui.playback2.ott.playerMode

private const val MUX_ENV_KEY = "YOUR_MUX_ENV_KEY"
private const val PlayerName = "StreamApp-ATV-ExoPlayerAdapter"
private const val DefaultVideoID = "1.1.50-(26010150)"

/**
 * Adapter between the player code and the MUX SDK.
 */
class MuxAdapter(private val context: Context, private val parametersProvider: DeviceContext) : MuxListener {

  /**
   * Null until startSession creates a session and again after releaseSession; every reporting
   * method checks it before use.
   */
  private var muxSession: MuxStatsExoPlayer? = null
  fun getMuxSession(): MuxStatsExoPlayer? {
    return muxSession
  }

  /**
   * Rewrites id, title, series and variant fields on the session's existing CustomerVideoData,
   * then signals videoChange; fields not set here, such as duration or stream type, keep their
   * values from startSession.
   */
  override fun onVideoChange(product: MediaItem) {
    if (muxSession == null) {
      Logger.error("Failed to report video change because MUX is not initialized!")
      return
    }

    Logger.info("MUX: Video change to: " + product.title)
    muxSession?.let {
      val customerData = it.getCustomerVideoData()
      customerData.setVideoId(product.id.toString())
      customerData.setVideoTitle(product.title)
      val productInfo = getContentSubtitle(product)
      customerData.setVideoSeries(productInfo)

      // A BaseProgramme supplies its id, a Programme2 its episodeNumber, and any other item null;
      // e.g. a BaseProgramme with id 42 gives variant id "42".
      val pid = if(product is BaseProgramme) product.id else (product as? Programme2)?.episodeNumber                                         // id of the programme
      customerData.setVideoVariantId(pid?.toString())
      // The variant name prefers the BaseProgramme title and falls back to the Programme2
      // ottLiveTitle; other items give null.
      customerData.setVideoVariantName((product as? BaseProgramme)?.title ?: (product as? Programme2)?.ottLiveTitle)

      // The same CustomerVideoData object that was just modified is passed back, so the edits must happen before
      // this call.
      it.videoChange(it.getCustomerVideoData())
    }
  }

  /**
   * TRAILER and LIVE playback map to fixed names, and any other playback type uses the product's
   * own type name; e.g. a VOD item in normal playback gives "VOD".
   */
  private fun getVideoTypeName(product: MediaItem, videoType: PlaybackType): String {
    return when(videoType) {
      PlaybackType.TRAILER -> "TRAILER"
      PlaybackType.LIVE -> "LIVE"
      else -> product.type.name
    }
  }

  private fun getVideoSubtypeName(product: MediaItem): String {
    return product.type.name
  }

  /**
   * A Programme2 gives its ottLiveTitle and an Episode gives its season number as text (season 3
   * gives "3"); any other item, or null, gives null.
   */
  private fun getContentSubtitle(product: MediaItem?): String? {
    return if(product is Programme2) {
      product.ottLiveTitle
    } else if(product is Episode) {
      product.seasonNumber.toString()
    } else {
      null
    }
  }

  /**
   * WATCHING_TOO_LONG is logged and never sent to Mux; every other code is wrapped in a
   * MuxErrorException and reported on the current session.
   */
  override fun onPlaybackError(errorCode:Int, errorMessage:String) {
    if (PlayerErrorCode.WATCHING_TOO_LONG.errorCode == errorCode) {
      Logger.info("reportFatalPlaybackError omit WATCHING_TOO_LONG")
      return
    }

    muxSession?.let {
      it.error(MuxErrorException(errorCode, errorMessage))
    } ?: run {
      Logger.error("Failed to report playback error because MUX is not initialized!")
    } 
  }

  /**
   * Returns early when no session exists, so a second call does nothing.
   */
  override fun releaseSession() {
    if (muxSession == null) {
      return
    }
    Logger.info("releaseMuxSession")
    muxSession?.release()
    // Clearing the field sends later reports into the not-initialized branch until startSession
    // runs again.
    muxSession = null
  }

  override fun startSession(exoPlayer: ExoPlayer, product: MediaItem, videoType: PlaybackType) {
    val productId = product.id
    val productType = product.type
    val videoTypeName = videoType.name
    val productTitle = product.title
    Logger.info("initMuxSession: product: $productId $productType | videoType=$videoTypeName  || $productTitle")
    val muxEnvKey = MUX_ENV_KEY
    // The MUX Env Key from your Mux dashboard
    if (muxEnvKey.isBlank()) {
      // With a blank key no session is created, and muxSession keeps whatever value it already
      // had.
      return
    }

    // A missing device id becomes an empty viewer user id.
    val deviceId = parametersProvider.getDeviceInfo().deviceId ?: ""

    val muxPlayerConfiguration = CustomerPlayerData()
    muxPlayerConfiguration.setEnvironmentKey(muxEnvKey)
    muxPlayerConfiguration.setPlayerName(PlayerName)
    muxPlayerConfiguration.setPlayerVersion(DefaultVideoID)
    muxPlayerConfiguration.setViewerUserId(deviceId)
    // The init time comes from server time rather than the device clock.
    muxPlayerConfiguration.setPlayerInitTime(ServerTime.getServerTime())
    val beaconCustomerData = CustomerVideoData()
    val contentItem = product as? ContentItem
    beaconCustomerData.setVideoId(product.id.toString())
    beaconCustomerData.setVideoTitle(product.title)
    // Only a ContentItem carries a duration. It is widened to Long before multiplying by 1000, so
    // large values cannot overflow Int; e.g. 5400 becomes 5400000. Other items send null.
    beaconCustomerData.setVideoDuration(contentItem?.let { it.duration.toLong() * 1000 })
    beaconCustomerData.setVideoContentType(getVideoSubtypeName(product))
    beaconCustomerData.setVideoStreamType(getVideoTypeName(product, videoType))
    beaconCustomerData.setVideoIsLive(videoType == PlaybackType.LIVE)

    val pid = if(product is BaseProgramme) product.id else (product as? Programme2)?.episodeNumber                                         // id of the programme
    beaconCustomerData.setVideoVariantId(pid?.toString())
    beaconCustomerData.setVideoVariantName((product as? BaseProgramme)?.title ?: (product as? Programme2)?.ottLiveTitle)
    beaconCustomerData.setVideoSeries(getContentSubtitle(product))
    // Producers exist only on Vod, Episode and Programme2 and are sent in their toString form; any
    // other item sends null.
    beaconCustomerData.setVideoProducer(when (product) { is Vod -> product.producers; is Episode -> product.producers; is Programme2 -> product.producers; else -> null }?.toString())
    beaconCustomerData.setVideoEncodingVariant(product.playerMode.name)

    val playerConfiguration = CustomerViewData()
    // The view session id takes the device id as is, without the empty-string fallback used for
    // the viewer user id.
    playerConfiguration.setViewSessionId(parametersProvider.getDeviceInfo().deviceId)

    val session = MuxStatsExoPlayer(context, exoPlayer, PlayerName, muxPlayerConfiguration, beaconCustomerData, playerConfiguration, false)

    session.enableMuxCoreDebug(DEBUG_ENABLED, false)
    // Automatic error tracking is switched off, so errors are reported through onPlaybackError.
    session.setAutomaticErrorTracking(false)

    session.setScreenSize(AppResources.getScreenWidth(), AppResources.getScreenHeight())
    muxSession = session
  }

  /**
   * Updates only id and title, then passes the same CustomerVideoData object to programChange.
   */
  override fun onProgrammeChange(productProgramme: Programme2) {
    if (muxSession == null) {
      Logger.error("Failed to report programme change because MUX is not initialized!")
      return
    }

    Logger.info("MUX: Live programme change to: " + productProgramme.title)
    muxSession?.let {
      val customerData = it.getCustomerVideoData()
      customerData.setVideoId(productProgramme.id.toString())
      customerData.setVideoTitle(productProgramme.title)
      it.programChange(it.getCustomerVideoData())
    }
  }

  companion object {
    /**
     * Passed to enableMuxCoreDebug in startSession; false keeps Mux core debug output off.
     */
    private val DEBUG_ENABLED = false
  }
}
