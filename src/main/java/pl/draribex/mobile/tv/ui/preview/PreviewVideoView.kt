/*
 * Replaces the preview image setup. Unless told to keep the current image while playing, it hides
 * both still images by setting their alpha to zero. It then loads the URI into the 16:9 image,
 * fitted when `detectFace` is set and cropped otherwise.
 */
package pl.draribex.mobile.tv.ui.preview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import pl.galverex.preview.DefaultVideoPreview

class PreviewVideoView(context: Context, attributeSet: AttributeSet? = null) :
    DefaultVideoPreview(context, attributeSet) {
    override fun setImage(uri: Uri?, detectFace: Boolean, ignoreImageOnPlaying: Boolean) {
        if (!ignoreImageOnPlaying) {
            getVideoPreviewImage16x9().alpha = 0f
            getVideoPreviewImage1x1().alpha = 0f
        }

        // The URI is always loaded into the 16:9 image; the 1:1 image is only hidden here, never
        // loaded.
        loadImageFor16x9Aspect(uri, if (detectFace) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP)
    }
}
