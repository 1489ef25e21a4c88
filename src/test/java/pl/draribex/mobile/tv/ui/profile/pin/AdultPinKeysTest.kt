package pl.draribex.mobile.tv.ui.profile.pin

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AdultPinKeysTest : StandInAppTest() {

    @Test
    fun playingTheFilmRatedEighteenAsksForThePinRefusesAWrongOneAndPlaysWithTheRightOne() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The row Filmy, its fifth card Nocny pociąg (rated 18); OK on its details' play button.
        AppSteps.rowDown(remote, 3)
        remote.keys("RIGHT RIGHT RIGHT RIGHT")
        remote.waitFor(1_500) { false }
        remote.press("CENTER")
        assertTrue(remote.waitFor { remote.current is DetailsCatalogActivity && "Nocny pociąg" in remote.texts() })
        remote.waitFor(2_000) { false }
        remote.press("CENTER")
        assertTrue(remote.waitFor { remote.current is PinCodeActivity && remote.focused() == listOf("1") })

        // 1111 and OK (the fourth digit focuses OK): refused with a message, the focus back on 1. The seed's PIN is 0000.
        remote.keys("CENTER CENTER CENTER CENTER CENTER")
        assertTrue(remote.texts().toString(), remote.waitFor { "Błędny PIN" in remote.texts() })
        remote.keys("DOWN DOWN DOWN")
        assertTrue(remote.focused().toString(), remote.focused() == listOf("0"))
        remote.keys("CENTER CENTER CENTER CENTER CENTER")
        assertTrue(remote.waitFor { remote.current is PlaybackActivity })
    }
}
