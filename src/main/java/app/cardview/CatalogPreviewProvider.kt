/*
 * Factory interface through which the host app builds each preview component the catalog uses. The
 * video parts are meant to be combined: createVideoPreviewManager takes a controller, a session
 * service and a config flag, which the other create and get methods return, and gives back the
 * player.
 */
package app.cardview

import android.content.Context
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewController
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewFlag
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewPlayer
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewView
import pl.galverex.androidtv.catalog.ui.preview.video.VideoSessionService

/**
 * Lets the app supply the catalog's preview pieces: the preview area, the video view and its
 * controller, the description view, and the video session service behind them.
 */
interface CatalogPreviewProvider {
    fun getLoadingSpinnerColor(): Int

    fun createCatalogPreview(context: Context): PreviewView

    /** The image-and-video view that a media card shows in its preview frame. */
    fun createPreviewView(context: Context): VideoPreviewView

    fun getVideoPreviewConfig(): VideoPreviewFlag

    fun createVideoSessionService(): VideoSessionService

    fun createVideoPreview(context: Context): VideoPreviewController

    fun createMediaDescriptionView(context: Context): MediaDescriptionView

    fun createVideoPreviewManager(
        videoPreview2: VideoPreviewController,
        videoPreviewDataModel: VideoSessionService,
        videoPreviewConfig: VideoPreviewFlag
    ): VideoPreviewPlayer

    /**
     * Returns the same type as createVideoPreview. Because these are separate hooks, an
     * implementer can return a different controller from each.
     */
    fun createVideoPreviewController(context: Context): VideoPreviewController
}
