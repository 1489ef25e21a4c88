/*
 * Each bound EpgView is linked to its section both ways: the section takes the view as its
 * listener, and the view keeps the section in its tag so that unbind can undo the link. Every view
 * made here shares the item presenter from config.
 */
package epg

import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import catalog.config.EpgConfig
import config.CatalogSectionConst
import epg.presenter.EpgDateListener
import epg.presenter.EpgRowConfig
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.epg.view.EpgView
import ui.channels.ChannelListModel

/**
 * Presents an EPG section (a ChannelListModel) as an EpgView as high as the sections' area. The
 * channel and programme presenters and the timeline come from [config]; [epgConfig] says whether
 * the day tabs show. The section's position goes with each date request to [dateListener], and the
 * bound view shows the channels the section came with, and receives the section's loading and channel callbacks
 * until it is unbound.
 */
class EpgRowPresenter(
    private val config: EpgRowConfig,
    private val catalogSectionConst: CatalogSectionConst,
    private val epgConfig: EpgConfig,
    clickListener: ItemSelectionListener? = null,
    private val dateListener: EpgDateListener? = null,
    actionListener: CatalogActionListener? = null,
) : Presenter() {

    init {
        config.itemPresenter.setClickListener(clickListener)
        config.itemPresenter.setActionListener(actionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val epgView = EpgView(parent.context, null)
        // The width fills the parent, and the height is the fixed section height whatever the
        // content.
        epgView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, catalogSectionConst.height)
        return ViewHolder(epgView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Items that are not a ChannelListModel leave the holder as it is.
        val section = item as? ChannelListModel ?: return
        val epgView = viewHolder.view as EpgView
        // With no selectedIndexHint, the view starts at index 0.
        epgView.setup(config.rowPresenter, config.itemPresenter, config.timelineAdapter, epgConfig, section.selectedIndexHint ?: 0)
        epgView.setDateListener(dateListener, section.position)
        // tabsAdapter must be an ArrayObjectAdapter; any other adapter throws ClassCastException
        // here.
        epgView.bindTabs(section.tabsAdapter as ArrayObjectAdapter, section.selectedDate)
        section.listener = epgView
        epgView.tag = section
        // The section came with its day's channels (an EPG section of a page): they show at once, at the time now,
        // as the guide screen shows its first rows; a section without any waits for the loads the date listener starts.
        if (section.channelList.isNotEmpty()) epgView.setRows(section.channelList)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val epgView = viewHolder.view as EpgView
        // Without both resets, a recycled view would keep sending date requests for the old
        // section's position, and the old section would keep pushing updates into a view now
        // showing another one.
        epgView.setDateListener(null, 0)
        (epgView.tag as? ChannelListModel)?.listener = null
        epgView.tag = null
    }
}
