/*
 * Opens a chosen day once its channel section is found. A section with a main category opens as an
 * EPG section with its categories. One without opens as lives, passing each channel's id converted
 * to Int. Both paths build the same EpgRequest and keep the looked-up section id.
 */
package pl.galverex.androidtv.catalog

import epg.EpgRequest
import ui.channels.ChannelListModel
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

internal class SectionResultHandler<DEEPLINK> internal constructor(
        private val day: ZonedDateTime, private val outer: CatalogGridFragment<DEEPLINK>,
        private val sectionId: Int) : Function1<ChannelListModel, Unit> {
    override fun invoke(it: ChannelListModel) {
        if (it.mainCategoryId != null) {
            val model = EpgRequest(it, it.categoryId, it.mainCategoryId, day)
            outer.openEpgSection(Single.just(model), sectionId, it.categoryId, it.mainCategoryId, day)
        } else {
            val model = EpgRequest(it, it.categoryId, it.mainCategoryId, day)
            outer.openEpgLives(Single.just(model), sectionId, it.channelList.map { live -> live.channelId.toInt() }, day)
        }
    }
}
