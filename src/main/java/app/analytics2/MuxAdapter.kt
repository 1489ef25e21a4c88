package app.analytics2

import android.content.Context
import app.catalog.ContentItem
import app.error.PlayerErrorCode
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.MediaItem
import app.model.episode.Programme2
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.muxstats.MuxErrorException
import device.DeviceContext
import j9.e_2
import j9.f_2
import j9.g_2
import logging.Logger
import m9.k_2
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.res.AppResources

/**
 * When this key is blank, startSession returns without creating a session.
 */
private const val MUX_ENV_KEY = "YOUR_MUX_ENV_KEY"
private const val PlayerName = "StreamApp-ATV-ExoPlayerAdapter"
private const val DefaultVideoID = "1.1.50-(26010150)"

/**
 * Adapter between the player code and the MUX SDK.
 */
class MuxAdapter(private val context: Context, private val parametersProvider: DeviceContext) : MuxListener {

  private var muxSession: k_2? = null
  fun getMuxSession(): k_2? {
    return muxSession
  }

  /**
   * Reuses the running session and updates its customer data instead of starting a new one.
   */
  override fun onVideoChange(product: MediaItem) {
    if (muxSession == null) {
      Logger.error("Failed to report video change because MUX is not initialized!")
      return
    }

    Logger.info("MUX: Video change to: " + product.title)
    muxSession?.let {
      val customerData = it.d2()
      customerData.z(product.id.toString())
      customerData.E(product.title)
      val productInfo = getContentSubtitle(product)
      customerData.C(productInfo)

      // Programmes report their own id; Programme2 reports its episode number; other items report
      // null.
      val pid = if(product is BaseProgramme) product.id else (product as? Programme2)?.episodeNumber                                         // id of the programme
      customerData.F(pid?.toString())
      customerData.G((product as? BaseProgramme)?.title ?: (product as? Programme2)?.ottLiveTitle)

      // The same d2 object that was just modified is passed back, so the edits must happen before
      // this call.
      it.A2(it.d2())
    }
  }

  private fun getVideoTypeName(product: MediaItem, videoType: PlaybackType): String {
    return when(videoType) {
      PlaybackType.TRAILER -> "TRAILER"
      PlaybackType.LIVE -> "LIVE"
      else -> product.type.name
    }
  }

  private fun getVideoSubtypeName(product: MediaItem): String {
    return product.subtype.name
  }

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
   * WATCHING_TOO_LONG is left out of error reporting; other errors are dropped with a log when no
   * session exists.
   */
  override fun onPlaybackError(errorCode:Int, errorMessage:String) {
    if (PlayerErrorCode.WATCHING_TOO_LONG.errorCode == errorCode) {
      Logger.info("reportFatalPlaybackError omit WATCHING_TOO_LONG")
      return
    }

    muxSession?.let {
      it.b2(MuxErrorException(errorCode, errorMessage))
    } ?: run {
      Logger.error("Failed to report playback error because MUX is not initialized!")
    } 
  }

  /**
   * Calling this with no session does nothing, so repeated releases are harmless.
   */
  override fun releaseSession() {
    if (muxSession == null) {
      return
    }
    Logger.info("releaseMuxSession")
    muxSession?.release()
    muxSession = null
  }

  /**
   * Any session held earlier is overwritten, not released; callers must release first.
   */
  override fun startSession(exoPlayer: ExoPlayer, product: MediaItem, videoType: PlaybackType) {
    val productId = product.id
    val productType = product.type
    val videoTypeName = videoType.name
    val productTitle = product.title
    Logger.info("initMuxSession: product: $productId $productType | videoType=$videoTypeName  || $productTitle")
    val muxEnvKey = MUX_ENV_KEY
    // The MUX Env Key from your Mux dashboard
    if (muxEnvKey.isBlank()) {
      return
    }

    // A missing device id is sent as an empty string.
    val deviceId = parametersProvider.deviceInfo.deviceId ?: ""

    val muxPlayerConfiguration = e_2()
    muxPlayerConfiguration.s(muxEnvKey)
    muxPlayerConfiguration.u(PlayerName)
    muxPlayerConfiguration.v(DefaultVideoID)
    muxPlayerConfiguration.w(deviceId)
    muxPlayerConfiguration.t(ServerTime.serverTime2)
    val beaconCustomerData = f_2()
    val contentItem = product as? ContentItem
    beaconCustomerData.z(product.id.toString())
    beaconCustomerData.E(product.title)
    // Duration is multiplied by 1000 as a Long, so 90 becomes 90000 with no Int overflow;
    // non-ContentItem products send null.
    beaconCustomerData.y(contentItem?.let { it.duration.toLong() * 1000 })
    beaconCustomerData.w(getVideoSubtypeName(product))
    // Trailer and live playback override the product type name.
    beaconCustomerData.D(getVideoTypeName(product, videoType))
    beaconCustomerData.A(videoType == PlaybackType.LIVE)

    val pid = if(product is BaseProgramme) product.id else (product as? Programme2)?.episodeNumber                                         // id of the programme
    beaconCustomerData.F(pid?.toString())
    beaconCustomerData.G((product as? BaseProgramme)?.title ?: (product as? Programme2)?.ottLiveTitle)
    beaconCustomerData.C(getContentSubtitle(product))
    beaconCustomerData.B(contentItem?.producers?.toString())
    beaconCustomerData.x(product.playbackState.name)

    val playerConfiguration = g_2()
    playerConfiguration.l(parametersProvider.deviceInfo.customData)

    // The session is stored only after it is fully configured, so the other callbacks never see a
    // half-built one.
    val session = k_2(context, exoPlayer, PlayerName, muxPlayerConfiguration, beaconCustomerData, playerConfiguration, false)

    session.Z1(DEBUG_ENABLED, false)
    session.w2(false)

    session.y2(AppResources.getScreenWidth(), AppResources.getScreenHeight())
    muxSession = session
  }

  /**
   * Updates only id and title, then passes the same d2 object to r2.
   */
  override fun onProgrammeChange(productProgramme: Programme2) {
    if (muxSession == null) {
      Logger.error("Failed to report programme change because MUX is not initialized!")
      return
    }

    Logger.info("MUX: Live programme change to: " + productProgramme.title)
    muxSession?.let {
      val customerData = it.d2()
      customerData.z(productProgramme.id.toString())
      customerData.E(productProgramme.title)
      it.r2(it.d2())
    }
  }

  companion object {
    private val DEBUG_ENABLED = false
  }
}
