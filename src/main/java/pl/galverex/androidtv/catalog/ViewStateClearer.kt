/*
 * Clears a channel section's selected index once a section refresh finds it.
 */
package pl.galverex.androidtv.catalog

import ui.channels.ChannelListModel

internal object ViewStateClearer : Function1<ChannelListModel, Unit> {
    override fun invoke(it: ChannelListModel) {
        it.selectedIndex = null
    }
}
