/*
 * Picks the id of the programme airing now in one channel row. That row is the one for the last
 * focused programme's channel, or without one the second row, or the first row if there is only
 * one.
 */
package ui.focus

import ui.channels.ChannelInfo
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter

class CurrentProgrammeStrategy(
        private val epgRowList: List<ChannelInfo>,
        private val lastFocusedItem: ChannelProgram?
) : ScrollPositionStrategy {

    private fun findFocusedRow(): ChannelInfo? {
        lastFocusedItem?.let { focused ->
            return epgRowList.find { it.channelId == focused.channelId }
        }
        return if (epgRowList.size > 1) epgRowList[1] else epgRowList[0]
    }

    override fun getIndex(): Int {
        if (epgRowList.isEmpty()) return 0
        // A channel with no matching row, or a row with nothing airing now, gives 0.
        val focusedRow = findFocusedRow() ?: return 0
        return focusedRow.list
                .firstOrNull { ProgramFormatter.isAiringNow(it) }
                ?.id
                ?: 0
    }
}
