package pl.draribex.mobile.tv.ui.gui.update

import android.content.Intent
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
class UpdatePromptTest : StandInAppTest() {

    @Test
    fun aNewerVersionOnTheStoreListingIsOfferedAndOkOpensTheStorePage() {
        // The store lists a newer build (26010151) than the one UpdateChecker holds (26010150).
        server!!.setStoreVersion("1.1.51 (26010151)")
        val remote = AppSteps.signInWithRemote(server!!)
        // The dialog over the main screen, its button focused.
        assertTrue(remote.texts().toString(), remote.waitFor { "Dostępna jest nowa wersja aplikacji" in remote.texts() })
        assertEquals(listOf("Zaktualizuj"), remote.focused())
        remote.press("CENTER")
        // lastOrNull gives null when nothing was opened, and the action assertion then fails.
        val store = remote.opened.lastOrNull()
        assertEquals(Intent.ACTION_VIEW, store?.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + remote.current.packageName, store?.data.toString())
    }
}
