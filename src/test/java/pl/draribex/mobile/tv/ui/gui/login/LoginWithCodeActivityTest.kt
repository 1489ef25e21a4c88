package pl.draribex.mobile.tv.ui.gui.login

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import java.net.HttpURLConnection
import java.net.URL
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LoginWithCodeActivityTest : StandInAppTest() {

    @Test
    fun signedOutTheMenusLoginShowsACodeThatOnceConfirmedSignsTheUserIn() {
        // Touch mode is turned off so that views take focus as they do with a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        AppSteps.consentStored()
        // Signed out, the start leads to the sign-in wall, which offers sign-in by phone and sign-up only.
        val wall = AppSteps.nextAfterSplash()
        assertEquals(MsisdnLoginActivity::class.java.name, wall?.component?.className)
        // The code screen is the menu's "Zaloguj" entry of the main screen while signed out (opened as MainActivity.start does).
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        AppSteps.idleUntil { "Polecane" in AppSteps.texts(main.window.decorView) }
        // chooseInMenu returns the label of the entry it chose, so the assertion also checks that
        // the entry exists.
        assertEquals("Zaloguj", AppSteps.chooseInMenu(main, "Zaloguj"))
        var next: Intent? = null
        // Polls until an activity is started and keeps its intent in next.
        AppSteps.idleUntil { shadowOf(main).nextStartedActivity.also { next = it } != null }
        assertEquals(LoginWithCodeActivity::class.java.name, next?.component?.className)
        val login = Robolectric.buildActivity(LoginWithCodeActivity::class.java, next).setup().get()
        // The code from POST api/subscribers/devices/codes shows under the address to enter it at.
        fun code() = AppSteps.texts(login.window.decorView).firstOrNull { it.matches(Regex("[A-Z0-9]{6}")) }
        AppSteps.idleUntil { code() != null }
        val code = code()!!
        // The address where the code is entered ends with "watch-on-tv".
        assertTrue(AppSteps.texts(login.window.decorView).toString(), AppSteps.texts(login.window.decorView).any { it.endsWith("watch-on-tv") })
        // Not confirmed yet: the first poll (after 5 s) answers OTC_NOT_VERIFIED and the screen keeps the code.
        val end = System.currentTimeMillis() + 6_500
        AppSteps.idleUntil { System.currentTimeMillis() > end }
        // After the unconfirmed poll, the screen is still open and shows the same code.
        assertFalse(login.isFinishing)
        assertEquals(code, code())
        // The subscriber confirms the code on the web: the next poll signs in, the screen closes onto the main screen.
        post("test/otc/$code/confirm")
        AppSteps.idleUntil { login.isFinishing }
        assertTrue(login.isFinishing)
        // The main screen stays open, and draining its started activities shows that the sign-in
        // wall was never started.
        assertFalse(main.isFinishing)
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == MsisdnLoginActivity::class.java.name })
        // Signed in, the menu has the entry to sign out.
        assertEquals("Wyloguj", AppSteps.chooseInMenu(main, "Wyloguj"))
    }

    private fun post(path: String) {
        val c = URL(server!!.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        assertTrue(c.responseCode < 400)
    }
}
