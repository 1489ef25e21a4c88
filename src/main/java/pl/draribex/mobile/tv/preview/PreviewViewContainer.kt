/*
 * Wraps one preview view in a FrameLayout and forwards playback, source and parameter calls to it.
 * The view is created and added once in init under a fixed id. Each public method looks that child
 * up again by id through a safe call, so when the lookup finds no matching view the call does
 * nothing and getVideoPreviewParams returns null.
 */
package pl.draribex.mobile.tv.preview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import app.cardview.VideoPreviewParams
import app.ids.R
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewView
import pl.galverex.preview.VideoPreviewView as PreviewLayout

class PreviewViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // The id is what getVideoPreviewView searches for later, so it must match that lookup.
        val view = PreviewLayout(context = context).apply { id = R.id.video_preview_view }
        addView(view)
    }

    fun setMuted(muted: Boolean = false) {
        getVideoPreviewView()?.destroy(muted)
    }

    fun release() {
        getVideoPreviewView()?.releasePlayer()
    }

    fun startPreview(videoUri: Uri, startPosition: Long = 0, autoPlay: Boolean = true) {
        getVideoPreviewView()?.playVideo(videoUri, startPosition, autoPlay)
    }

    fun stopPreview() {
        getVideoPreviewView()?.stopVideoPlayback()
    }

    fun setPreviewSource(uri: Uri?, addSpinner: Boolean, canPlayback: Boolean) {
        getVideoPreviewView()?.setImage(uri, addSpinner, canPlayback)
    }

    fun getVideoPreviewParams(): VideoPreviewParams? {
        return getVideoPreviewView()?.videoPreviewParams
    }

    /**
     * The `as?` cast yields null rather than throwing when the found view is not this
     * VideoPreviewView type.
     */
    private fun getVideoPreviewView(): VideoPreviewView? {
        return findViewById<android.view.View>(R.id.video_preview_view) as? VideoPreviewView
    }
}
