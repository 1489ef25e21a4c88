package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

import android.view.KeyEvent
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
        val main = AppSteps.signedInMainScreen(server!!)
        val root = main.window.decorView
        assertEquals("Ustawienia", AppSteps.chooseInMenu(main, "Ustawienia"))
        AppSteps.idleUntil { "Diagnostyka" in AppSteps.texts(root) }
        // Right along the tabs onto "Diagnostyka", whose page opens as it takes the focus.
        repeat(8) { if (AppSteps.focused(root) != "Diagnostyka") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(AppSteps.texts(root).toString(), "Diagnostyka", AppSteps.focused(root))
        // The app's own row first, then the rows of the stand-in's GET diagnostic (key: value).
        AppSteps.idleUntil { "stand-in" in AppSteps.texts(root) }
        val texts = AppSteps.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("APP_NAME:", "FreeTV-1.1.50-(26010150)", "server:", "stand-in", "loggedIn:", "true")))
    }
}
