/*
 * Switches the app's language through settings and then back again, with the remote. The helper
 * opens settings through the menu and steps right until the language tab is focused. It then steps
 * down until the wanted language is focused and presses OK. Its label arguments let the same path
 * run in either language. After each choice the app restarts, and the test waits for the main
 * screen to show that language's word for a film.
 */
package pl.draribex.mobile.tv.ui.gui.settings.langs

import launcher.AppSteps
import launcher.Remote
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LanguageSettingsFragmentTest : StandInAppTest() {

    @Test
    fun choosingEnglishRestartsTheAppInEnglishAndPolishBringsPolishBack() {
        val remote = AppSteps.signInWithRemote(server!!)
        choose(remote, "Ustawienia", "Strona główna", "Język", "en")
        // The app restarts itself (the launcher activity in a new task, then its process ends); the splash loads the
        // seed's English texts and the main screen follows, signed in.
        remote.waitFor { remote.current is MainActivity && "Movie" in remote.texts() }
        choose(remote, "Settings", "Home", "Language", "pl")
        remote.waitFor { remote.current is MainActivity && "Film" in remote.texts() }
        // BACK moves the focus from the content onto the menu, where the home entry must be the
        // focused one.
        AppSteps.move(remote, "BACK")
        assertEquals(listOf("Strona główna"), remote.focused())
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Szukaj", "Filmy", "Seriale")))
    }

    /** From the main screen: the settings entry, right onto the language tab, down onto [language], OK. */
    private fun choose(remote: Remote, settings: String, home: String, tab: String, language: String) {
        AppSteps.menuWithRemote(remote, settings, home)
        remote.waitFor { remote.focused().isNotEmpty() && remote.texts().contains(tab) }
        // At most six RIGHT presses, each made only while the tab isn't focused, so the loop stops
        // on the tab and never passes it.
        repeat(6) { if (remote.focused() != listOf(tab)) AppSteps.move(remote, "RIGHT") }
        remote.waitFor { remote.texts().containsAll(listOf("pl", "en")) }
        // The language list must show both codes before moving, so the moves land on a list item.
        // At most two DOWN presses follow, each made only while the wanted language isn't focused.
        repeat(2) { if (remote.focused() != listOf(language)) AppSteps.move(remote, "DOWN") }
        assertEquals(listOf(language), remote.focused())
        remote.press("CENTER")
    }
}
