package pl.galverex.androidtv.catalog

import gk.ChannelListModelHolder
import ui.channels.ChannelListModel
import catalog.section.GridItemSpec
import pager.ViewPagerItem
import io.reactivex.Single

/**
 * Opens the EPG section for a pager tab. The ids come from the tab's GridItemSpec, and the day
 * comes from the loaded model.
 */
internal class CatalogItemCallback<DEEPLINK> internal constructor(private val viewPagerItem: ViewPagerItem, private val spec: CatalogGridFragment<DEEPLINK>) : Function1<ChannelListModel, Unit> {
    override fun invoke(it: ChannelListModel) {
        val pagingSpec = viewPagerItem.data as GridItemSpec
        // The spec's id is passed in the holder's category slot and its categoryId in the
        // main-category slot, in that order.
        val model = ChannelListModelHolder(
                it,
                pagingSpec.id,
                pagingSpec.categoryId,
                it.day
            )
        spec.openEpgSection(Single.just(model), pagingSpec.sectionId,
            pagingSpec.id, pagingSpec.categoryId, it.day)
    }
}
