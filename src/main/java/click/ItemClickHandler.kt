/*
 * Turns a click on a catalog item into opening PlaybackActivity directly, opening a collection
 * screen, tearing down the preview player and starting playback through a subclass, handing the
 * item's deeplink to a subclass, or doing nothing. clickItem chooses the outcome from the item's
 * class, its air time and its CatalogItemType, while subclasses supply playProgramme and
 * startPlayback. closePreviewAndPlay makes sure destroyPreview runs before startPlayback. The Rx
 * subscriptions in cache and the selectedFilter callback are shared state that reset clears.
 */
package click

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.catalog.Product
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.ItemContext
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter
import com.google.android.exoplayer2.Format
import app.catalog.content.TimedContentItem
import app.preview.DvbProgrammeItem
import logging.Logger
import app.menu.Deeplink
import pl.draribex.mobile.tv.ui.gui.details.collection.CollectionActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import app.cardview.VideoPreviewParams
import io.reactivex.disposables.CompositeDisposable
import content.ScheduleItem
import time.DateProvider

/**
 * Obsługuje logikę wyboru odpowiedniego rodzaju odtwarzania w zleżności od typu elementu katalogu.
 * jako parametr przyjmuje
 * context onego okna widoków w którym dochodzi do wywołania transakcji klikania
 * destroyPreview funkcje niszczącą player video
 *
 * Deleguje w ogólnym przypadku
 * do playProgramme i startPlayback, metod abstrakcyjnych które powinny być zaimplementowane przez
 *  klasy pochodne
 *
 **/
abstract class ItemClickHandler(
        val context: Context,
        private val destroyPreview: Function0<Unit>
) {
    /**
     * Holds subscriptions made by subclasses; reset calls clear rather than dispose, so the
     * container stays usable afterwards.
     */
    protected val cache = CompositeDisposable()
    /** Opens a deeplink that leads elsewhere than the details screen. */
    var selectedFilter: ((Deeplink?) -> Unit)? = null

    /**
     * Drops every pending subscription and the filter callback, leaving the handler ready for
     * reuse.
     */
    fun reset() {
        cache.clear()
        selectedFilter = null
    }

    /**
     * Called only for SECTION items, with the item id used as the collection id.
     */
    private fun openCollection(id: Int) {
        CollectionActivity.start(context, id)
    }

    /**
     * Weryfikuje typ CatalogItemUiModel2
     * dla różnych wartości typu uruchamia odtwarzanie, otwiera kolekcję albo
     * wywołuje metody abstrakcyjne odpowiedzialne za zainicjowanie player i wyświetlenie go na tym
     * oknie widoków
     **/
    open fun clickItem(item: CatalogItemUiModel2,
                       previewParams: VideoPreviewParams?,
                       itemContext: ItemContext?,
                       closePreview: Boolean = true,
                       preserveState: Boolean = false,
                       sourceSelected: ActivityResultLauncher<*>? = null
    ) {
        Logger.log("${item.deeplink} ${item.id}")

        val id = item.id
        val type = item.type
        // Every clicked item must carry a non-null Deeplink, otherwise this cast throws before any
        // branch runs.
        val deeplink = item.deeplink as Deeplink
        val autoplay = item.autoplay

        // Channel programs that are on air or already over go straight to PlaybackActivity by id,
        // before the type dispatch below and without destroying the preview.
        if (item is ChannelProgram
                && (ProgramFormatter.isAiringNow(item) || ProgramFormatter.isExpired(item))
        ) {
            PlaybackActivity.start(context, item.id)
        } else {
            when (type) {
                // OTT programmes open PlaybackActivity tagged with the OTT product type, while
                // catch-up items pass only their id.
                CatalogItemType.OTT_PROGRAMME -> PlaybackActivity.start(context, item.id, type = Product.ProductType.OTT_PROGRAMME)
                CatalogItemType.CATCH_UP -> PlaybackActivity.start(context, item.id)
                CatalogItemType.DVB_PROGRAMME -> {
                    // Expiry is checked twice, first on a DvbProgrammeItem's timed live item and
                    // then on a TimedContentItem's end time; a missing item, a missing end time or
                    // a non-matching class counts as not expired. Example: an end time one minute
                    // before DateProvider.now() sends the item to PlaybackActivity and returns.
                    val timedLiveItem = (item as? DvbProgrammeItem)?.timedLiveItem
                    val isExpired = timedLiveItem?.tillTime?.isBefore(DateProvider.now())
                            ?: false
                    if (isExpired) {
                        PlaybackActivity.start(context, item.id)
                        return
                    }
                    val isExpired2 = (item as? TimedContentItem)?.getTillTime()?.isBefore(DateProvider.now())
                            ?: false
                    if (isExpired2) {
                        PlaybackActivity.start(context, item.id)
                        return
                    }
                    // A DVB programme that is still running or upcoming replaces the preview and
                    // plays through startPlayback, with no start position.
                    closePreviewAndPlay(id, null, previewParams, closePreview)
                }
                // Empty programmes, banners and the MORE tile are not played here; the subclass
                // receives the deeplink, type and autoplay flag and decides what to do.
                CatalogItemType.EMPTY_PROGRAMME -> playProgramme(id, null, deeplink, type, autoplay, previewParams)
                CatalogItemType.OTT_PROGRAMME -> {
                    if (id == ScheduleItem.defaultId) {
                        playProgramme(id, null, deeplink, type, autoplay, previewParams)
                    } else {
                        closePreviewAndPlay(id, null, previewParams, closePreview)
                    }
                }
                CatalogItemType.BANNER -> playProgramme(id, null, deeplink, type, autoplay, previewParams)
                CatalogItemType.MORE -> playProgramme(id, null, deeplink, type, autoplay, previewParams)
                CatalogItemType.SECTION -> {
                    openCollection(id)
                }
                // kliknięcie tych typów jest ignorowane
                CatalogItemType.N_PVR -> {
                }
                CatalogItemType.TIMESHIFT -> {
                }
                CatalogItemType.SPECIAL_SERVICE -> {
                }
                CatalogItemType.CATCH_UP -> {
                }
                else -> {
                    // Any type not listed above falls back to closing the preview and playing the
                    // item.
                    closePreviewAndPlay(id, null, previewParams, closePreview)
                }
            }
        }
    }

    /**
     * Public, so callers can bypass clickItem's dispatch and pass a start position; the preview
     * player is released before the subclass starts playback.
     */
    fun closePreviewAndPlay(itemId: Int,
                            position: Int?,
                            previewParams: VideoPreviewParams?,
                            closePreview: Boolean
    ) {
        destroyPreview()
        startPlayback(itemId, position, previewParams, closePreview)
    }

    /**
     * Receives items whose click is resolved through their deeplink; clickItem always passes a
     * null position.
     */
    abstract fun playProgramme(clipId: Int, position: Int?, deeplink: Deeplink, type: CatalogItemType, autoplay: Boolean, previewParams: VideoPreviewParams?)

    /**
     * Called only from closePreviewAndPlay, after destroyPreview has run, with closePreview passed
     * through unchanged.
     */
    abstract fun startPlayback(itemId: Int,
                               position: Int?,
                               previewParams: VideoPreviewParams?,
                               closePreview: Boolean)
}
