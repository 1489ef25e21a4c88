/*
 * Returns the id of the first programme in the row matching the last focused programme's channel,
 * and 0 when that row is missing or empty.
 */
package ui.focus

import ui.channels.ChannelInfo
import ui.channels.ChannelProgram

class NextDayStrategy(
        private val epgRowList: List<ChannelInfo>,
        private val lastFocusedItem: ChannelProgram
) : ScrollPositionStrategy {
    /**
     * Always 0, so getIndex reads the row's first programme.
     */
    private val index = 0

    private fun findFocusedRow(): ChannelInfo? {
        return epgRowList.find { it.channelId == lastFocusedItem.channelId }
    }

    /**
     * The row is looked up once when the strategy is built, not on each getIndex call.
     */
    private val focusedRow: ChannelInfo? = findFocusedRow()

    override fun getIndex(): Int {
        if (epgRowList.isEmpty()) return 0
        val focusedRow = focusedRow ?: return 0
        if (focusedRow.list.isEmpty()) return 0
        return focusedRow.list[index].id
    }
}
