/*
 * Turns a found EPG channel section into an EpgRequest built from the tab's GridItemSpec spans and
 * the section's selected date. It opens that request through openEpgSection, with the spec's rows
 * as the section id.
 */
package pl.galverex.androidtv.catalog

import epg.EpgRequest
import ui.channels.ChannelListModel
import catalog.section.GridItemSpec
import buttons.ButtonViewModel
import io.reactivex.Single

internal class CatalogItemCallback<DEEPLINK> internal constructor(private val viewPagerItem: ButtonViewModel, private val spec: CatalogGridFragment<DEEPLINK>) : Function1<ChannelListModel, Unit> {
    override fun invoke(it: ChannelListModel) {
        // Throws ClassCastException if the tab's data is not a GridItemSpec.
        val pagingSpec = viewPagerItem.data as GridItemSpec
        val model = EpgRequest(
                it,
                pagingSpec.minSpan,
                pagingSpec.maxSpan,
                it.selectedDate
            )
        spec.openEpgSection(Single.just(model), pagingSpec.rows,
            pagingSpec.minSpan, pagingSpec.maxSpan, it.selectedDate)
    }
}
