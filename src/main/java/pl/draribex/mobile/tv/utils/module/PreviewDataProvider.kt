/*
 * Resolves trailer URLs for content ids through a TrailerPlayListProvider that Koin resolves
 * lazily on first use.
 */
package pl.draribex.mobile.tv.utils.module

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.galverex.preview.TrailerUrlProvider
import app.player.usecase.TrailerPlayListProvider
import io.reactivex.Single

class PreviewDataProvider : KoinComponent, TrailerUrlProvider {

    private val service: TrailerPlayListProvider by inject()

    /**
     * The provider's Single is returned as is, so its scheduling and errors are left unchanged.
     */
    override fun getTrailerUrl(contentId: Int): Single<String> = service.loadTrailerUrl(contentId)

}
