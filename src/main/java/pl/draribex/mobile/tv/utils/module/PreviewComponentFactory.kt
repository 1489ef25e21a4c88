/*
 * Creates the pieces of the catalog preview UI: card and hero views, the video view, the session
 * service, the preview controllers and the manager that plays previews. No instance is cached, so
 * each call returns a new object. To build a working player, the caller creates a controller, a
 * session service and a flag with the other methods, then passes them to
 * createVideoPreviewManager.
 */
package pl.draribex.mobile.tv.utils.module

import android.content.Context
import app.cardview.CatalogPreviewProvider
import app.cardview.MediaDescriptionView
import app.cardview.PreviewView
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.preview.VideoPreviewRepository
import pl.draribex.mobile.tv.ui.preview.HeroMediaDescriptionView
import pl.draribex.mobile.tv.ui.preview.PreviewVideoView
import pl.draribex.mobile.tv.ui.preview.ShelfPreviewView
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewController
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewFlag
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewManager
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewPlayer
import pl.galverex.androidtv.catalog.ui.preview.video.VideoSessionService
import pl.galverex.preview.DefaultVideoPreview

class PreviewComponentFactory: CatalogPreviewProvider {
    override fun getLoadingSpinnerColor(): Int {
        // The color is looked up through AppResources with the DimenRes key, each time this is
        // called.
        return AppResources.getColor(DimenRes.loadingSpinnerColor)
    }

    override fun createCatalogPreview(context: Context): PreviewView = ShelfPreviewView(context)

    /**
     * Two different types share the name VideoPreviewView. The declared return type is the catalog
     * interface, and the object built is the pl.galverex.preview implementation.
     */
    override fun createPreviewView(context: Context): pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewView =
        pl.galverex.preview.VideoPreviewView(context)

    override fun getVideoPreviewConfig(): VideoPreviewFlag = VideoPreviewFlag(false)

    override fun createVideoSessionService(): VideoSessionService {
        return VideoPreviewRepository()
    }

    /**
     * This gives DefaultVideoPreview, while createVideoPreviewController gives PreviewVideoView,
     * so which controller the caller gets depends on which method it calls.
     */
    override fun createVideoPreview(context: Context): VideoPreviewController {
        return DefaultVideoPreview(context)
    }

    override fun createMediaDescriptionView(context: Context): MediaDescriptionView {
        return HeroMediaDescriptionView(context)
    }

    /**
     * The arguments are passed through unchanged, in the same order.
     */
    override fun createVideoPreviewManager(videoPreview2: VideoPreviewController, videoPreviewDataModel: VideoSessionService, videoPreviewConfig: VideoPreviewFlag): VideoPreviewPlayer {
        return VideoPreviewManager(videoPreview2, videoPreviewDataModel, videoPreviewConfig)
    }

    override fun createVideoPreviewController(context: Context): VideoPreviewController {
        return PreviewVideoView(context)
    }
}
