package pl.draribex.mobile.tv.ui.gui.sections.click

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.cardview.VideoPreviewParams
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter
import click.ItemClickHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.menu.Deeplink
import menu.DeeplinkDestination
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.ItemContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import app.preview.KeshetProgrammeItem
import app.catalog.Product
import app.catalog.content.TimedContentItem
import app.catalog.util.CurrentRangeChecker
import util.isBeforeNow

/**
 * Routes section clicks to playback, channel playback, details or deeplinks, and falls back to the
 * base handler.
 */
class SectionClickHandler(context: Context, destroyPreview: () -> Unit) :
  ItemClickHandler(context, destroyPreview), KoinComponent {

  private val interactor by
  inject<GetEpgByDateUseCase>()

  /**
   * A type in this list starts playback directly when clicked.
   */
  private val watchableTypes =
      listOf(
          CatalogItemType.EPISODE,
          CatalogItemType.LIVE,
          CatalogItemType.OTT_LIVE,
          CatalogItemType.LIVE,
          CatalogItemType.CATCH_UP,
      )

  /**
   * Empty programme slots play the programme currently airing on the channel,
   * airing and expired programmes start playback directly.
   */
  private fun handleChannelItem(channel: ChannelProgram, launcher: ActivityResultLauncher<Intent>?) = when {
    // An empty slot has no id to play, so the current programme of the channel is looked up.
    channel.isEmptyProgramme() -> channel.playCurrentProgramme(launcher)
    // Slots airing in the future fall through to Unit, so clicking them does nothing.
    ProgramFormatter.isAiringNow(channel) -> handleItem(channel, launcher)
    ProgramFormatter.isExpired(channel) -> handleItem(channel, launcher)
    else -> Unit
  }

  private fun handleItem(item: CatalogItemUiModel2, launcher: ActivityResultLauncher<Intent>?) {
    // Empty programmes have nothing to play, so they are ignored.
    if (item.isEmptyProgramme()) return

    item.id.startPlaybackFrom(launcher, Product.ProductType.fromName(item.type.name))
  }

  private fun CatalogItemUiModel2.isEmptyProgramme() = type == CatalogItemType.EMPTY_PROGRAMME

  private fun CatalogItemUiModel2.liveChannelId(): Int? =
    (deeplink as? Deeplink.DetailDeeplink)?.takeIf { it.type == Product.ProductType.OTT_LIVE }?.itemId?.toIntOrNull()

  /**
   * Checks whether the item is a programme that is airing now or has not expired yet
   */
  private fun CatalogItemUiModel2.isPlayableProgramme() = type.isProgrammeType() && (isAiringNow() || isNotExpired())
  /**
   * Only TimedContentItem has a time range; any other item is never treated as airing.
   */
  private fun CatalogItemUiModel2.isAiringNow(): Boolean {
    (this as? TimedContentItem)?.run {
      return CurrentRangeChecker.isCurrentlyInRange(getSinceTime(), getTillTime())
    }
    return false
  }

  /**
   * An item counts as not expired while its tillTime is not in the past; items without times count
   * as expired.
   */
  private fun CatalogItemUiModel2.isNotExpired(): Boolean {
    (this as? TimedContentItem)?.run {
      return !isBeforeNow(getTillTime())
    }
    return false
  }

  private fun CatalogItemType.isProgrammeType() = when (this) {
    CatalogItemType.OTT_PROGRAMME,
    CatalogItemType.DVB_PROGRAMME -> true

    else -> false
  }

  private fun CatalogItemUiModel2.isVodAvailable() = this is KeshetProgrammeItem
      && type === CatalogItemType.VOD
      && getProgrammeInfo()?.isContinueWatchingSection == true

  /**
   * Returns a value only for continue-watching episodes that have an episodeNumber, which is used
   * as the serial id.
   */
  private fun CatalogItemUiModel2.getWatchedSerial(): WatchedSerial? = (this as? KeshetProgrammeItem)
    ?.takeIf { type === CatalogItemType.EPISODE && it.getProgrammeInfo()?.isContinueWatchingSection == true }
    ?.let { item -> item.getProgrammeInfo()?.numberOfEpisodes?.let { WatchedSerial(serialId = it.toInt(), episodeId = item.id) } }

  private fun Int.startPlaybackFrom(launcher: ActivityResultLauncher<Intent>?, type: Product.ProductType) {
    // The receiver Int is the id of the content to play.
    PlaybackActivity.start2(context, this, launcher = launcher, type = type)
  }

  private fun ChannelProgram.playCurrentProgramme(activityResultLauncher: ActivityResultLauncher<Intent>?) {
    // The key used to look up the EPG result must be the same Int that was sent in the request.
    val channelId = channelId.toInt()

    val disposable = interactor
      .fetchEpgForLiveIds(listOf(channelId))
      .subscribeOn(Schedulers.io()) // fetch on a background thread
      .observeOn(AndroidSchedulers.mainThread()) // get result on UI thread again
      .subscribe(
        {
          // Picks the programme airing right now; if none is found, or it is an empty programme,
          // nothing is played.
          val programme = it[channelId]?.find { CurrentRangeChecker.isCurrentlyInRange(it.sinceTime, it.tillTime) }
          if (programme != null &&
            programme.type !== Product.ProductType.EMPTY_PROGRAMME
          ) {
            programme.id.startPlaybackFrom(activityResultLauncher, programme.type)
          }
        },
        { Logger.e(it) },
      )
    // associate disposable with parent disposer so it can be automatically cancelled
    disposable.addTo(cache)
  }

  override fun clickItem(
    item: CatalogItemUiModel2,
    params: VideoPreviewParams?,
    itemContext: ItemContext?,
    autoPlay: Boolean,
    fromPreview: Boolean,
    sourceSelected: ActivityResultLauncher<*>?
  ) {
    // The screens register their launchers for intents; the base class keeps the type open.
    @Suppress("UNCHECKED_CAST")
    val launcher = sourceSelected as ActivityResultLauncher<Intent>?
    // Episode from the continue watching section: play the serial
    val showSerialAutoPlaying = item.getWatchedSerial()
    // Continue-watching episodes are handled first and skip every rule below.
    if (showSerialAutoPlaying != null) {
      closePreviewAndPlay(showSerialAutoPlaying.serialId, showSerialAutoPlaying.episodeId, params, autoPlay)
      return
    }

    when {
      // From continue watching: play the last watched VOD.
      // Checked after the watched episode above, so that episodes are played as part of their serial.
      item.isVodAvailable() -> handleItem(item, launcher)

      // Watchable types and clicks from a preview start playback directly
      item.type in watchableTypes || fromPreview -> handleItem(item, launcher)

      // Programmes that are airing now or not yet expired are played; older programmes fall
      // through to the channel or base handling.
      item.isPlayableProgramme() -> handleItem(item, launcher)
      // Checked after the programme check, so a ChannelProgram that is playable as a programme
      // never reaches handleChannelItem.
      item is ChannelProgram -> handleChannelItem(item, launcher)
      // A channel's card (the "live" rows) shows the programme on air and links the channel: the channel plays live.
      item.liveChannelId() != null -> item.liveChannelId()!!.startPlaybackFrom(launcher, Product.ProductType.OTT_LIVE)
      else -> {
        // All remaining items use the base class behaviour.
        super.clickItem(
          item,
          params,
          itemContext,
          autoPlay,
          fromPreview,
          launcher
        )
      }
    }
  }

  override fun playProgramme(
    id: Int,
    episodeId: Int?,
    deeplink: Deeplink,
    type: CatalogItemType,
    fromPreview: Boolean,
    params: VideoPreviewParams?,
  ) {
    when {
      // Deeplinks that point anywhere except the details screen go to the deeplink handler;
      // everything else opens details for the id.
      deeplink != null && deeplink.destination != DeeplinkDestination.detail -> selectedFilter?.invoke(deeplink)
      else -> DetailsCatalogActivity.start(context, id, episodeId, params)
    }
  }

  override fun startPlayback(
    id: Int,
    episodeId: Int?,
    params: VideoPreviewParams?,
    autoPlay: Boolean,
  ) {
    // Playback from a section goes through the details screen, passing autoPlay on to it.
    DetailsCatalogActivity.start(context, id, episodeId, params, autoPlay)
  }

  private data class WatchedSerial(val serialId: Int, val episodeId: Int)
}
