package app.tvcatalog

import android.net.Uri
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import app.catalog.util.createItemBridgeAdapter
import app.epg.ChannelModel
import app.util.HourWidthCalculator
import ui.channels.ChannelInfo

/**
 * Builds one channel row: mapped programmes plus the adapters that display them.
 */
object CatalogRowFactory {
    /**
     * Creates a single channel row with its programs.
     */
    fun createRow(
        item: ChannelModel,
        drawHelper: HourWidthCalculator,
        presenter: PresenterSelector,
    ): ChannelInfo {
        // Programme widths come from drawHelper, so every row built with the same helper uses the
        // same hour scale.
        val programs = ProgrammeMapper.toProgrammes(item.list, drawHelper)

        // Create adapter for programs in this channel
        val adapter = ArrayObjectAdapter(presenter).apply {
            // The same programs list backs both the adapter and ChannelInfo.list, so both
            // hold the same entries in the same order.
            setItems(programs, null)
        }

        // Create channel info with adapter
        return ChannelInfo(
            channelId = item.channelId,
            channelName = item.channelName,
            channelImage = Uri.parse(item.channelImage),
            paid = item.hasCatchup,
            purchasable = item.isLive,
            adult = item.isNew,
            trialActive = item.isPlayable,
            list = programs,
            tabsAdapter = adapter,
            bridge = adapter.createItemBridgeAdapter()
        )
    }

}
