package pl.draribex.mobile.tv.ui.gui.epg

import java.time.Instant
import launcher.AppSteps
import launcher.Launcher
import menu.IxdaDorRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpgFragmentTest {

    @Test
    fun programTvInTheMenuShowsTheFirstChannelsProgrammesOfTheDay() {
        val main = AppSteps.signedInMainScreen(server!!)
        // The emulated clock starts in 1970; the stand-in makes its guide around the real today.
        GlobalContext.get().get<IxdaDorRepository>().updateServerTime(Instant.now().toEpochMilli()).blockingAwait()
        // The user picks the guide's row in the side menu.
        assertEquals("Program TV", AppSteps.chooseInMenu(main, "Program TV"))
        // Seed: the first channel, Kanał Info (301), repeats Wiadomości, Pogoda, Rozmowa dnia, Serwis sportowy all day.
        AppSteps.idleUntil { "Serwis sportowy" in AppSteps.texts(main.window.decorView) }
        val shown = AppSteps.texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Wiadomości", "Pogoda", "Rozmowa dnia", "Serwis sportowy")))
    }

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
