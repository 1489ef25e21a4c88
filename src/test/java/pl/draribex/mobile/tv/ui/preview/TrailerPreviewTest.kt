/*
 * Signs in, moves the focus down five rows onto the trailer row's card, and checks that the
 * preview plays that card's trailer, built from the server's base URL and the item id 103.
 */
package pl.draribex.mobile.tv.ui.preview

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TrailerPreviewTest : StandInAppTest() {

    @Test
    fun focusingTheCardOfTheTrailerRowPlaysItsTrailerInThePreview() {
        val remote = AppSteps.signInWithRemote(server!!)
        // Polecane, Oglądaj dalej, Moja lista, Filmy, Na żywo, then Zwiastuny (a TRAILER row): Pościg o świcie (103).
        AppSteps.rowDown(remote, 5)
        assertTrue(remote.focused().toString(), "Pościg o świcie" in remote.focused())
        val trailer = server!!.baseUrl() + "media/103/manifest.mpd"
        // The preview starts playing some time after the card takes the focus, so the test polls
        // before asserting.
        remote.waitFor { trailer in AppSteps.videosPlaying(remote.current.window.decorView) }
        // Comparing with a one-element list also proves that no other video plays alongside the
        // trailer.
        assertEquals(listOf(trailer), AppSteps.videosPlaying(remote.current.window.decorView))
    }
}
