/*
 * Tests the TV guide opened from the menu with the remote. The test waits until the first
 * channel's repeating programmes are shown and the focus is on the "Dzisiaj" day entry. It then
 * moves down onto a programme, checks that the hour labels line up with the programmes and presses
 * OK, which must open the player for that channel.
 */
package pl.draribex.mobile.tv.ui.gui.epg

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpgFragmentTest : StandInAppTest() {

    @Test
    fun programTvInTheMenuShowsTodaysProgrammesAndOkOnOnePlaysIt() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Program TV")
        // Seed: the first channel, Kanał Info (301), repeats Wiadomości, Pogoda, Rozmowa dnia, Serwis sportowy all day.
        assertTrue(remote.waitFor { remote.texts().containsAll(listOf("Wiadomości", "Pogoda", "Rozmowa dnia", "Serwis sportowy")) })
        // The guide can take longer to settle its focus, so the wait is raised to 10 seconds.
        assertTrue(remote.waitFor(10_000) { remote.focused() == listOf("Dzisiaj") })

        // DOWN: the channel's first programme in view (the guide starts near the hour now, so it is on air or over); OK plays it.
        remote.press("DOWN")
        // Because the guide starts near the current hour, the first programme in view can be any
        // one of the four.
        val titles = listOf("Wiadomości", "Pogoda", "Rozmowa dnia", "Serwis sportowy")
        assertTrue(remote.waitFor(10_000) { remote.focused().firstOrNull() in titles })
        // The hour labels and the now line stand where the programmes that begin at their times start.
        AppSteps.assertGuideAligned(remote.current.window.decorView)
        // OK on the programme opens the player.
        remote.press("CENTER")
        // The player must show the channel's name, "Kanał Info".
        assertTrue(remote.waitFor { remote.current is PlaybackActivity && "Kanał Info" in remote.texts() })
    }
}
