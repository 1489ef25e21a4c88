/*
 * Starts a live channel from the home screen's fifth row and checks its live label and title. The
 * test then zaps to the next channel with CHANNEL_DOWN, opens the TV guide over the player and
 * plays a programme from it. The views are found by resource id in the current activity each time,
 * because the player and guide activities change while the test runs.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LiveChannelKeysTest : StandInAppTest() {

    @Test
    fun aChannelOfTheLiveRowPlaysLiveZapsOnChannelDownAndOpensTheGuide() {
        val remote = AppSteps.signInWithRemote(server!!)
        // Polecane, Oglądaj dalej, Moja lista, Filmy, then Na żywo: its first card is Kanał Info.
        AppSteps.rowDown(remote, 4)
        remote.press("CENTER")
        // The controls show before the channel's title binds: both are waited for.
        assertTrue(remote.waitFor { remote.current is PlaybackActivity && "NA ŻYWO" in remote.texts() })
        remote.waitFor { "Kanał Info" in remote.texts() }
        assertTrue(remote.texts().toString(), "Kanał Info" in remote.texts())

        // The channel list opens on the channel playing; CHANNEL_DOWN moves to the next, which plays once it stays chosen.
        remote.press("CHANNEL_DOWN")
        // "Bajkowo" must appear among the texts after the zap.
        assertTrue(remote.texts().toString(), remote.waitFor { "Bajkowo" in remote.texts() })

        // UP then DOWN lands on "Program TV", as the assertion below checks.
        remote.keys("UP DOWN")
        assertEquals(listOf("Program TV"), remote.focused())
        remote.press("CENTER")
        // Today's guide over the player: the page live's three channels, each with its programmes and their hours.
        val rows = { remote.current.findViewById<RecyclerView>(R.id.epg_section_grid) }
        // The guide must be both shown and filled: three adapter items, one per channel.
        assertTrue(remote.waitFor { remote.current.findViewById<View>(R.id.live_epg_container)?.isShown == true && rows()?.adapter?.itemCount == 3 })
        remote.waitFor(10_000) { remote.focused() == listOf("Więcej") }
        // DOWN from the guide's tab onto the first programme in view; OK plays it.
        AppSteps.move(remote, "DOWN")
        // The focused programme gives two texts, its title and then its hours, so the second must
        // hold a time range such as "20:00 - 21:00".
        assertTrue(remote.focused().toString(), remote.focused().size == 2 && Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d").containsMatchIn(remote.focused()[1]))
        AppSteps.assertGuideAligned(remote.current.window.decorView)
        // The guide's activity is saved so that the next wait needs a different PlaybackActivity
        // instance, not the one the guide opened over.
        val guide = remote.current
        remote.press("CENTER")
        assertTrue(remote.waitFor { remote.current is PlaybackActivity && remote.current !== guide })
    }
}
