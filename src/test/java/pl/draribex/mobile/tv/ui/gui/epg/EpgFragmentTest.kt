package pl.draribex.mobile.tv.ui.gui.epg

import java.time.Instant
import launcher.AppSteps
import launcher.StandInAppTest
import menu.IxdaDorRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EpgFragmentTest : StandInAppTest() {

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
}
