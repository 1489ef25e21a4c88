package pl.draribex.mobile.tv.ui.gui.epg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Instant
import launcher.AppSteps
import launcher.Launcher
import menu.IxdaDorRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpgFragmentTest {

    @Test
    fun programTvInTheMenuShowsTheFirstChannelsProgrammesOfTheDay() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        AppSteps.consentStored()
        val next = AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        // The emulated clock starts in 1970; the stand-in makes its guide around the real today.
        GlobalContext.get().get<IxdaDorRepository>().updateServerTime(Instant.now().toEpochMilli()).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppSteps.idleUntil { "Program TV" in AppSteps.texts(main.window.decorView) }
        // The user picks the guide's row in the side menu.
        clickableParent(findText(main.window.decorView, "Program TV")!!).performClick()
        // Seed: the first channel, Kanał Info (301), repeats Wiadomości, Pogoda, Rozmowa dnia, Serwis sportowy all day.
        AppSteps.idleUntil { "Serwis sportowy" in AppSteps.texts(main.window.decorView) }
        val shown = AppSteps.texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Wiadomości", "Pogoda", "Rozmowa dnia", "Serwis sportowy")))
    }

    private fun findText(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    private fun clickableParent(v: View): View = if (v.isClickable || v.parent !is View) v else clickableParent(v.parent as View)

    /** App starts Koin for each test's application; the next test's App starts it again. */
    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0).also { Launcher.pointAppAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
