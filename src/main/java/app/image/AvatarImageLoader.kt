/*
 * Loads an avatar URL into an image view with Coil, sized to the view and crossfaded, and shows a
 * placeholder while it loads. On failure, the error is logged and the placeholder is set as the
 * view background. The request is queued and does not block the caller.
 */
package app.image

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import app.drawable.ImageSource
import logging.Logger
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.ViewSizeResolver

class AvatarImageLoader : PlaceholderLoader() {
    fun loadAvatar(view: AppCompatImageView, avatarPlaceholder: ImageSource, url: String?) {
        val imageLoader = Coil.imageLoader(view.context)
        // A null url and an empty string are both passed to Coil as null data.
        val request = ImageRequest.Builder(view.context)
            .data(if (TextUtils.isEmpty(url)) null else url)
            .target(view)
            .size(ViewSizeResolver(view))
            .crossfade(true)
            .placeholder(avatarPlaceholder)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    Logger.e(result.throwable)
                    view.background = avatarPlaceholder
                }
            })
            .build()
        imageLoader.enqueue(request)
    }
}
