/*
 * Returns the id of the programme airing now in the row for the last focused programme's channel.
 * Without a focused programme, the caller's fallbackIndex is returned unchanged.
 */
package ui.focus

import ui.channels.ChannelInfo
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter

class TodayScrollPosition(
        private val epgRowList: List<ChannelInfo>,
        private val fallbackIndex: Int,
        private val lastFocusedItem: ChannelProgram?
) : ScrollPositionStrategy {

    private fun findFocusedRow(): ChannelInfo? {
        return epgRowList.find { it.channelId == lastFocusedItem?.channelId }
    }

    override fun getIndex(): Int {
        if (epgRowList.isEmpty()) return 0
        // This check runs after the empty-list test, so an empty guide returns 0 even when
        // fallbackIndex is not 0.
        if (lastFocusedItem == null) return fallbackIndex

        val focusedRow = findFocusedRow() ?: return 0
        return focusedRow.list
                .firstOrNull { ProgramFormatter.isAiringNow(it) }
                ?.id
                ?: 0
    }
}
