package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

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
class DiagnosticFragmentTest : StandInAppTest() {

    @Test
    fun theDiagnosticsTabShowsTheAppNameAndTheServersDiagnosticValues() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Ustawienia")
        remote.waitFor { remote.focused() == listOf("Regulamin") }
        // Right along the tabs onto the last, "Diagnostyka", whose page opens as it takes the focus.
        repeat(6) { AppSteps.move(remote, "RIGHT") }
        assertEquals(listOf("Diagnostyka"), remote.focused())
        // The app's own row first, then the rows of the stand-in's GET diagnostic (key: value).
        remote.waitFor { "stand-in" in remote.texts() }
        val texts = remote.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("APP_NAME:", "FreeTV-1.1.50-(26010150)", "server:", "stand-in", "loggedIn:", "true")))
    }
}
