/*
 * Callers get the url through a Single, one per content id request.
 */
package pl.galverex.preview

import io.reactivex.Single

/** Gives the preview the trailer stream url of a content item. */
interface TrailerUrlProvider {
    fun getTrailerUrl(contentId: Int): Single<String>
}
