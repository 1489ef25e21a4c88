/*
 * Describes one channel-list row in a catalog list: its position, its channels and tabs adapter,
 * the selected date, index and category, and a Listener the row uses to ask for loading, for
 * channels for a date, or for content.
 */
package ui.channels

import androidx.leanback.widget.ObjectAdapter
import app.epg.ChannelModel
import app.catalog.models.CatalogItemUiModel
import app.catalog.models.ListItem
import org.threeten.bp.ZonedDateTime

class ChannelListModel(
    override val position: Int,
    private val locked: Boolean,
    val selectedIndexHint: Int?,
    var selectedDate: ZonedDateTime,
    val channelList: List<ChannelModel>,
    val tabsAdapter: ObjectAdapter,
    var selectedIndex: Int? = null,
    var categoryId: Int? = null,
    val mainCategoryId: Int? = null
) : ListItem {

    var listener: Listener? = null

    /**
     * This row has no catalog item, so callers always get null here.
     */
    override fun getCatalogItem(): CatalogItemUiModel? = null

    interface Listener {
        fun showLoading()
        fun showChannels(channelList: List<ChannelModel>, selectedDate: ZonedDateTime)
        fun showContent()
    }
}
