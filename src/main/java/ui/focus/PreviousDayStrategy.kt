/*
 * Returns the id of the last programme in the row matching the last focused programme's channel.
 * It returns 0 when there is no such row or programme.
 */
package ui.focus

import ui.channels.ChannelInfo
import ui.channels.ChannelProgram

class PreviousDayStrategy(
        private val epgRowList: List<ChannelInfo>,
        private val lastFocusedItem: ChannelProgram
) : ScrollPositionStrategy {
    private fun findFocusedRow(): ChannelInfo? =
        epgRowList.find { it.channelId == lastFocusedItem.channelId }

    private val focusedRow: ChannelInfo? = findFocusedRow()
    /**
     * Declared after focusedRow because property initialisers run in order and computeLastIndex
     * reads it. A missing or empty row gives -1, which getOrNull turns into 0.
     */
    private val lastIndex: Int = computeLastIndex()

    private fun computeLastIndex(): Int {
        val row = focusedRow ?: return -1
        return row.list.size - 1
    }

    override fun getIndex(): Int {
        if (epgRowList.isEmpty()) return 0
        val focusedRow = focusedRow ?: return 0
        return focusedRow.list.getOrNull(lastIndex)?.id ?: 0
    }
}
