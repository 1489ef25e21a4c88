/*
 * Signs in by phone without the remote helpers, builds MainActivity from the intent that sign-in
 * leads to, and checks the menu and the home catalog's first row. The test then sends a raw D-pad
 * key to the activity and checks that the next card's title appears.
 */
package pl.draribex.mobile.tv.ui.gui.main.activity

import android.view.KeyEvent
import androidx.test.platform.app.InstrumentationRegistry
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainActivityTest : StandInAppTest() {

    @Test
    fun signedInByPhoneTheMainScreenShowsTheMenuAndTheHomeCatalog() {
        // A TV has no touch screen: the focus moves with the D-pad.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // Consent is stored before the splash is built, and signInByPhone then turns the splash's
        // next intent into the intent that follows sign-in.
        AppSteps.consentStored()
        val next = AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // Robolectric does not start the activity on its own, so it is built from the returned
        // intent and set up here.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home catalog's first row (seed: section 401 "Polecane", items 105, 201, 101) under the preview.
        AppSteps.idleUntil { "Polecane" in AppSteps.texts(main.window.decorView) }
        val shown = AppSteps.texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Strona główna", "Seriale", "Polecane", "Premiera: Złota rybka")))
        // The focus is on the row's first card: right moves to the next one, the seeded serial.
        AppSteps.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        AppSteps.idleUntil { "Komisariat Północ" in AppSteps.texts(main.window.decorView) }
        assertTrue(AppSteps.texts(main.window.decorView).toString(), "Komisariat Północ" in AppSteps.texts(main.window.decorView))
    }
}
