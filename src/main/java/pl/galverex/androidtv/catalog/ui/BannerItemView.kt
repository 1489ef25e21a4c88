/*
 * Shows a banner with a video preview, title, lead text and a button, and starts the preview only
 * after the button keeps focus. setUpTrailerPlayback installs a focus listener that posts a
 * delayed message to a main-thread Handler. When the message fires, onPreviewMessage passes the
 * message's integer to the preview as a playback speed. Losing focus, clicking the button or
 * detaching from the window calls stopPlayback, which destroys the preview and drops any pending
 * message.
 */
package pl.galverex.androidtv.catalog.ui

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.cardview.VideoPreviewParams
import app.catalog.models.CatalogBaseItem
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogTileItem
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ResourceIds
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewView

class BannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var previewView: VideoPreviewView? = null
    var movieTitleTextView: TextView? = null
    var movieMetaDataTextView: TextView? = null
    var movieLeadTextView: TextView? = null
    var bannerButton: AppCompatButton? = null

    interface BannerClickListener {
        fun onBannerClick(previewParams: VideoPreviewParams?)
    }

    var bannerClickListener: BannerClickListener? = null
    /**
     * Bound to the main looper so that the delayed message and the preview calls run on the UI
     * thread. Returning true from onPreviewMessage marks the message as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { message: Message ->
        onPreviewMessage(message)
    }

    init {
        inflate(context, LayoutIds.bannerItemView, this)
        bindViews()
    }

    private fun bindViews() {
        previewView = findViewById(ResourceIds.previewView)
        movieTitleTextView = findViewById(ResourceIds.movieTitle)
        movieMetaDataTextView = findViewById(ResourceIds.movieMetaData)
        movieLeadTextView = findViewById(ResourceIds.movieLead)
        bannerButton = findViewById(ResourceIds.bannerButton)
        bannerButton?.setOnClickListener { view -> onBannerButtonClick(view) }
    }

    private fun onBannerButtonClick(view: View) {
        // The listener receives the preview parameters before stopPlayback(true) destroys the
        // preview, so this order must stay.
        bannerClickListener?.onBannerClick(previewView?.videoPreviewParams)
        stopPlayback(true)
    }

    private fun onPreviewMessage(message: Message): Boolean {
        val playbackSpeed = message.obj as Int
        seekPreview(playbackSpeed)
        return true
    }

    private fun onTrailerFocusChange(tileItem: CatalogTileItem, view: View, hasFocus: Boolean) {

        if (hasFocus) {
            // Preview starts only after the button has kept focus for a moment
            val message = Message.obtain(handler)
            message.obj = tileItem.id
            // If focus is lost within these 1000 ms, stopPlayback removes this message before it
            // fires.
            handler.sendMessageDelayed(message, 1000L)
        } else {
            stopPlayback()
        }
    }

    fun stopPlayback(full: Boolean = false) {
        previewView?.destroy(full)
        // A null token removes every callback and message on this handler, cancelling any preview
        // start that is still waiting.
        handler.removeCallbacksAndMessages(null)
    }


    private fun seekPreview(playbackSpeed: Int) {
        previewView?.setPlaybackSpeed(playbackSpeed)
    }

    override fun onDetachedFromWindow() {
        stopPlayback()
        super.onDetachedFromWindow()
    }

    fun setMovieDetails(item: CatalogBaseItem) {
        previewView?.setImage(Uri.parse(item.imageUrl), item.type == CatalogItemType.OTT_LIVE, true)
        movieTitleTextView?.text = item.title
        // The metadata text is always cleared here, and nothing in this view fills it.
        movieMetaDataTextView?.text = ""
        movieLeadTextView?.text = item.lead
        bannerButton?.text = item.labelButton
    }

    fun setUpTrailerPlayback(item: CatalogTileItem) {
        // Replaces any earlier focus listener, so only the last item passed drives the preview;
        // without this call, focus never starts playback.
        bannerButton?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onTrailerFocusChange(item, v, hasFocus)
            }
    }

    companion object

}
