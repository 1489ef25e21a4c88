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
        AppSteps.consentStored()
        val next = AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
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

    @Test
    fun theCloseEntryOfTheMenuAsksFirstCancelKeepsTheAppAndOkEndsIt() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Zamknij")
        // The question with OK (where the focus starts) and "Anuluj" left of it: Anuluj keeps the app.
        remote.waitFor { remote.texts().containsAll(listOf("Zamknąć aplikację?", "Anuluj")) && remote.focused() == listOf("OK") }
        AppSteps.move(remote, "LEFT")
        assertEquals(listOf("Anuluj"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { "Zamknąć aplikację?" !in remote.texts() }
        assertTrue(remote.texts().toString(), !remote.closed && "Zamknąć aplikację?" !in remote.texts())
        // Again, and OK: the app ends.
        remote.press("CENTER")
        remote.waitFor { remote.focused() == listOf("OK") }
        remote.press("CENTER")
        remote.waitFor { remote.closed }
        assertTrue(remote.closed)
    }

    @Test
    fun logOutFromTheMenuAsksFirstAndOkShowsTheSignInWall() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Wyloguj")
        // The confirmation's buttons: right onto "Anuluj", right onto OK.
        remote.waitFor { remote.texts().containsAll(listOf("Anuluj", "OK")) }
        AppSteps.move(remote, "RIGHT")
        AppSteps.move(remote, "RIGHT")
        assertEquals(listOf("OK"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { remote.texts().containsAll(listOf("Załóż konto", "Zaloguj")) }
        assertTrue(remote.texts().toString(), remote.current !is MainActivity && remote.texts().contains("Zaloguj"))
    }
}
