/*
 * Starts image downloads for the splash screen and signals that startup may continue.
 * preloadImages queues one Coil request per splash image, resized to the activity's content view.
 * getSplashConfig takes its video from the resource for TopIds.topId.
 */
package pl.draribex.mobile.tv.ui.gui.splash

import android.content.Context
import android.net.Uri
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import app.catalog.util.buildResizedUrl
import io.reactivex.subjects.BehaviorSubject
import pl.draribex.mobile.domain.interactor.ixdador.SplashImage
import pl.draribex.mobile.tv.utils.ResourceUri
import app.ids.TopIds

class SplashImagePreloader {

    fun preloadImages(initData: InitData, initSubject: BehaviorSubject<Boolean>, activity: SplashActivity) {
        // If customData is not a List, the safe cast gives null and nothing is queued, but the
        // subject below still receives true.
        val images = initData.customData
        (images as? List<SplashImage>)?.let {
            // The root content view sets both the resize width passed with 500 and the Coil target
            // size.
            val view = activity.findViewById<View>(android.R.id.content)

            it.forEach { image ->
                ImageRequest.Builder(activity)
                    .data(Uri.parse(image.url).buildResizedUrl(view, 500))
                    .size(ViewSizeResolver(view))
                    .build()
                    .let {
                        // enqueue returns at once, and the download runs in the background.
                        Coil.imageLoader(activity).enqueue(it)
                    }
            }
        }
        // This is sent once the requests are queued, not when the images finish, so observers
        // never wait for the downloads.
        initSubject.onNext(true)
    }

    fun getSplashConfig(context: Context): SplashConfig {
        return SplashConfig(
            videoUri = ResourceUri.resourceToUri(TopIds.topId)
        )
    }

    companion object
}
